/*
 * Checks that SavedSessionConverter rebuilds an active session that went through the database's
 * string converters. The rebuilt session must keep the asked order, answers, question times,
 * marks, stop number and total time. Questions missing from the bank are dropped.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.solbetix.sybextestslibrary.database.DatabaseTypeConverters
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import org.junit.Assert.assertEquals
import org.junit.Test

class SavedSessionConverterTest {

    /**
     * The bank has ids 10, 20, 30 and 40.
     */
    private val questions = (1..4).map { Question(id = it * 10, correctAnswersIds = listOf(1)) }

    @Test
    fun activeSessionComesBackInItsOrder_withAnswersStopAndTime_unknownIdsDropped() {
        // The session asks 30, 10 and 40, in that order, and leaves 20 out.
        val asked = listOf(questions[2], questions[0], questions[3])
        val metaData = TestSessionMetaData(asked).apply {
            userResponses[0].selectedAnswerIds = listOf(2)
            userResponses[1].apply { selectedAnswerIds = listOf(1, 3); questionTime = 7; isMarked = true }
            stoppedQuestionNumber = 1
            totalSpentTime = 95
        }
        val saved = TestSession(asked, metaData, CompilationOutput()).getActiveSession()
        // Stored as the database stores it.
        saved.userResponses = DatabaseTypeConverters.stringToUserResponse(DatabaseTypeConverters.userResponsesToString(saved.userResponses))

        val session = SavedSessionConverter(saved, questions, CompilationOutput()).convert()
        assertEquals(listOf(30, 10, 40), session.questions.map { it.id })
        assertEquals(listOf(listOf(2), listOf(1, 3), emptyList()), session.metaData.userResponses.map { it.selectedAnswerIds })
        // Unset responses come back with a question time of 0 and unmarked.
        assertEquals(listOf(0L, 7L, 0L), session.metaData.userResponses.map { it.questionTime })
        assertEquals(listOf(false, true, false), session.metaData.userResponses.map { it.isMarked })
        assertEquals(1 to 95L, session.metaData.stoppedQuestionNumber to session.metaData.totalSpentTime)

        // With 10 removed from the bank, its entry is dropped, leaving 30 and 40 in order.
        val withoutQuestion10 = SavedSessionConverter(saved, questions - questions[0], CompilationOutput()).convert()
        assertEquals(listOf(30, 40), withoutQuestion10.questions.map { it.id })
    }
}
