/*
 * Supplies UserProgress with stored test sessions, each session's JSON looked up by id, and the
 * full question list.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.Question

interface AllTestSessionProvider {
    fun getTestSession(sessionId: String): String
    fun getAllSessions(): List<TestSessionEntity>
    fun getAllQuestions(): List<Question>

}
