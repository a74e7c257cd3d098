/*
 * Saves a flashcard session, meaning its ordered card ids and the current position, in the app's
 * default SharedPreferences. Each getter reads preferences again on every call, and each setter
 * writes through with apply(), so the backing fields are never returned. Setting cardsId also
 * marks a session as saved. removeSavedSession clears all three keys together.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.oldSession

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class FlashCardSession(context: Context) {
    /**
     * The getter ignores the field and returns 0 when nothing is stored, so callers never see -1.
     */
    var position: Int = -1
        get() { return preferences.getInt(CARDS_POSITION_KEY, 0) }
        set(value) { field = value
            preferences.edit().putInt(CARDS_POSITION_KEY, value).apply()
        }

    var cardsId: List<String> = ArrayList()
        get() {
            val result = preferences.getString(CARDS_KEY,"")
            // With nothing saved, splitting gives one empty string; it is dropped, so the list is
            // empty.
            return result.split(",").filter { it.isNotEmpty() }
        }
        set(value) {
            field = value
            // The card list and the saved-session flag go into one edit, so the flag is set
            // exactly when a list is written.
            preferences.edit().putString(CARDS_KEY, value.joinToString(",")).putBoolean(CARDS_SESSION_KEY, true).apply()
        }

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val hasSessionSaved: Boolean
        get() {
            return preferences.getBoolean(CARDS_SESSION_KEY, false)
        }

    fun removeSavedSession() {
        // After this call, hasSessionSaved is false, cardsId is empty and position reads 0.
        preferences.edit().remove(CARDS_KEY).remove(CARDS_SESSION_KEY).remove(CARDS_POSITION_KEY).apply()
    }

    companion object {
        private const val CARDS_KEY = "FlashCardsIds"
        private const val CARDS_POSITION_KEY = "FlashCardsPositionIds"
        private const val CARDS_SESSION_KEY = "IsFlashCardSessionSaved"
    }

}
