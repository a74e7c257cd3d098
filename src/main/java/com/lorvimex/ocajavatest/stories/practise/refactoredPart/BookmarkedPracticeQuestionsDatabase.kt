/*
 * Keeps bookmarks as a single string set under one key in the app's default shared preferences,
 * always read and replaced as a whole.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class BookmarkedPracticeQuestionsDatabase (context : Context) {

    private val preference : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


    fun getExistingBookmarks() : Set<String> {
        // Returns an empty set when nothing has been saved yet; SharedPreferences asks callers not
        // to modify the set it returns.
        return preference.getStringSet(BOOKMARK_DATABASE_KEY, HashSet())
    }

    fun saveBookmarks(newBookmarkSet : MutableSet<String>) {
        preference.edit()
                .putStringSet(BOOKMARK_DATABASE_KEY, newBookmarkSet)
                .apply()
    }

    companion object {
        private const val BOOKMARK_DATABASE_KEY = "BookmarkedQuestions"
    }
}
