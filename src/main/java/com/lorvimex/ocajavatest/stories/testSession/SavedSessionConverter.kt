/*
 * Rebuilds a TestSession from a stored active session. It matches the saved question ids against
 * the full question list, then copies the responses, stop index and total time into new metadata.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntity
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData

class SavedSessionConverter(private val session: ActiveSessionEntity,
                            private val allQuestions: List<Question>,
                            private val compilationOutput: CompilationOutput) {

    fun convert(): TestSession {
        val questionIds = session.questionIds
        val questionsList = ArrayList<Question>()
        // The order follows the saved ids. An id with no matching question is skipped, and if
        // allQuestions holds the same id twice, the first match is used.
        for (id in questionIds) {
            allQuestions.firstOrNull { qst -> qst.hasId(id) }?.let { questionsList.add(it) }
        }

        val metaData = TestSessionMetaData(emptyList())
        metaData.userResponses = session.userResponses
        metaData.stoppedQuestionNumber = session.stoppedQuestionIndex
        metaData.totalSpentTime = session.totalTime

        return TestSession(questionsList, metaData, compilationOutput)
    }

}
