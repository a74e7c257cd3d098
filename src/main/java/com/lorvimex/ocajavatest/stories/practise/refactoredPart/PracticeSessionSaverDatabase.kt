/*
 * Saves a practice session by building a database entity from it on a background thread. Questions
 * are stored by id only. The entity takes the id of any row already stored for the same selection
 * type and id.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.PracticeSessionsEntity

class PracticeSessionSaverDatabase(private val context: Context) : PracticeSessionSaver {
    override fun saveSession(session: PracticeSession) {
        // Runs the lookup and the save off the calling thread, so saveSession returns before the
        // write finishes.
        AsyncTask.execute {
            saveInDatabase(session)
        }
    }

    private fun saveInDatabase(session: PracticeSession) {
        Log.d(TAG, "Preparing entity for saving")
        val dao = ApplicationDatabase.getInstance(context).practiceSessionsEntityDao()
        val existingSession = dao.sessionFor(session.selection.type.name, session.selection.id)

        val entityToSave = PracticeSessionsEntity(
                session.selection.type.name,
                session.selection.id,
                session.questions.map { it.id },
                session.answeredIds,
                session.correctCount,
                session.wrongCount,
                session.stoppedQuestionIndex)

        // 0 when no row exists for this selection.
        entityToSave.id = existingSession?.id ?: 0

        dao.save(entityToSave)
        Log.d(TAG, "Finished saving entity in database")
    }

    companion object {
        private const val TAG = "PracticeSessionSaverDatabase"
    }
}
