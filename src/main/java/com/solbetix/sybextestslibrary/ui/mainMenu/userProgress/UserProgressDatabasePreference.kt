/*
 * Implements UserProgressDatabase on the default SharedPreferences, using two string sets and a
 * flag that marks the session migration as done. saveWrongIds writes the same key that
 * getAttemptedIdsDb reads, so "wrong" and "attempted" name one stored set. Each save replaces the
 * whole stored set rather than adding to it.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class UserProgressDatabasePreference(context: Context): UserProgressDatabase {

    private val mPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Merges both sets and parses each id as an Int. An id that is not numeric makes toInt throw
     * NumberFormatException.
     */
    val allTriedIds: Set<Int>
        get() {
            val questionsTried = getCorrectIdsDb().union(getAttemptedIdsDb())
            return questionsTried.map { it.toInt() }.toMutableSet()
        }

    /**
     * The getter ignores the field and reads the stored flag inverted. It is true until
     * databaseCalculated has run.
     */
    var hasNotCalculatedDatabase: Boolean = false
        get() = !mPreferences.getBoolean(WAS_DATABASE_SESSION_CALCULATED, false)

    override fun saveCorrectIds(idsToSave: Set<String>) {
        mPreferences.edit().putStringSet(CORRECT_QUESTIONS_IDS, idsToSave).apply()
    }

    override fun saveWrongIds(idsToSave: Set<String>) {
        mPreferences.edit().putStringSet(ATTEMPTED_QUESTION_IDS, idsToSave).apply()
    }

    override fun getAttemptedIdsDb(): Set<String> {
        // SharedPreferences requires that the returned set is not modified, so UserProgressSaver
        // copies it into a new HashSet before changing it.
        val set = mPreferences.getStringSet(ATTEMPTED_QUESTION_IDS, HashSet())
        return set ?: HashSet()
    }

    override fun getCorrectIdsDb(): Set<String> {
        val set = mPreferences.getStringSet(CORRECT_QUESTIONS_IDS, HashSet())
        return set ?: HashSet()
    }

    internal fun databaseCalculated() {
        mPreferences.edit().putBoolean(WAS_DATABASE_SESSION_CALCULATED, true).apply()
    }

    companion object {
        private const val CORRECT_QUESTIONS_IDS = "correctQuestionsIds"
        private const val ATTEMPTED_QUESTION_IDS = "attemptedQuestionIds"
        private const val WAS_DATABASE_SESSION_CALCULATED = "wasDatabaseSessionCalculated"
    }
}
