/*
 * Serves the user-progress screen its data. Stored test sessions, and the saved JSON of a single
 * session, are read straight from the application database's test-session DAO. The question bank
 * is read from the bundled JSON question file and then filtered to unlocked content.
 */
package com.lorvimex.ocajavatest.stories.mainMenu.userProgress

import android.content.Context

import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.AllTestSessionProvider
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.practise.provider.loader.ContentUnlock

internal class AllTestSessionProviderImpl(private val context: Context) : AllTestSessionProvider {
    override fun getAllSessions(): List<TestSessionEntity> {
        return ApplicationDatabase.getInstance(context).testSessionEntityDao().allSessions()
    }

    override fun getAllQuestions(): List<Question> {
        val allQuestions = JsonQuestions(context).questionFile.getAllQuestions()
        // The full question list goes through ContentUnlock.unlockedContent, so callers get only
        // what that filter returns and progress is worked out over that subset.
        return ContentUnlock(context).unlockedContent(allQuestions)
    }

    override fun getTestSession(sessionId: String): String {
        // Returns the session's stored JSON string as is, not a parsed entity.
        return ApplicationDatabase.getInstance(context).testSessionEntityDao().sessionJsonWith(sessionId)
    }
}
