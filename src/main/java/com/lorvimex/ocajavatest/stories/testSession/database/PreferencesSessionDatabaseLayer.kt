/*
 * Stores whether a session is saved as one boolean in the app's default shared preferences.
 */
package com.lorvimex.ocajavatest.stories.testSession.database

import android.content.Context
import android.preference.PreferenceManager

class PreferencesSessionDatabaseLayer(private val context: Context) : SessionDatabaseLayer {

    /**
     * Api MUST NOT return null
     */
    @get:Synchronized
    @set:Synchronized
    override var hasSessionSaved: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SESSION_SAVED, false)
        set(value) {
            // apply() writes to disk in the background, but a later read in this process already
            // sees the new value.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SESSION_SAVED, value).apply()
        }

    companion object {
        private const val SESSION_SAVED = "HasSessionSaved"
    }
}
