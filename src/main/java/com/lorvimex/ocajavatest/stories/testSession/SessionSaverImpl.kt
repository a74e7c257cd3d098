/*
 * Writes sessions to ApplicationDatabase on a background task and records in preferences whether a
 * resumable session exists.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.content.Context
import android.os.AsyncTask
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.lorvimex.ocajavatest.stories.testSession.database.PreferencesSessionDatabaseLayer

class SessionSaverImpl(private val context: Context) : SessionSaver {

    override fun saveForResume(session: TestSession) {
        // The flag is set on the calling thread before the database write runs, so it can read
        // true while the save is still pending.
        PreferencesSessionDatabaseLayer(context).hasSessionSaved = true
        AsyncTask.execute {
            val databaseLayer = ApplicationDatabase.getInstance(context)
                    .activeSessionEntityDao()
            // Deleting first leaves at most one active session stored.
            databaseLayer.deleteAllActiveSessions()
            databaseLayer.saveSession(session.getActiveSession())
        }
    }

    override fun saveAsFinished(session: TestSession) {
        PreferencesSessionDatabaseLayer(context).hasSessionSaved = false
        AsyncTask.execute {
            val databaseLayer = ApplicationDatabase.getInstance(context)
                    .testSessionEntityDao()
            databaseLayer.save(session.getFinishedSession())
        }
    }
}
