/*
 * Checks scoring of a finished TestSession and of SessionManager answers. A multi-answer question
 * counts only when its exact set of correct ids is chosen, in any order. Answers given to
 * questions that had no stored response must still be scored.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import org.junit.Assert.assertEquals
import org.junit.Test

class MultiAnswerScoringTest {

    @Test
    fun multiAnswerCountsOnlyWithExactlyItsCorrectAnswers_inAnyOrder() {
        val multi = (1..5).map { Question(id = it, correctAnswersIds = listOf(1, 2, 6)) }
        val single = Question(id = 6, correctAnswersIds = listOf(3))
        val metaData = TestSessionMetaData(multi + single)
        // Against the correct set {1,2,6}: [6,1,2] counts, [1,2] lacks 6, [1,2,6,4] and [1,2,4]
        // add 4, and the empty list misses all. The single-answer question 6 is right with [3].
        listOf(listOf(6, 1, 2), listOf(1, 2), listOf(1, 2, 6, 4), listOf(1, 2, 4), emptyList(), listOf(3))
                .forEachIndexed { i, ids -> metaData.userResponses[i].selectedAnswerIds = ids }

        val finished = TestSession(multi + single, metaData, CompilationOutput())
        assertEquals(2, finished.getCorrectAnswers())
        // Two correct out of six is 33.3%, which is stored as 33.
        assertEquals(33, finished.getFinishedSession().percentsResult)
    }

    @Test
    fun answersToQuestionsWithNoStoredResponseAreScoredForTheirQuestions() {
        val questions = (1..2).map { Question(id = it, correctAnswersIds = listOf(1)) }
        val manager = SessionManager()
        // The metadata is built from an empty list, so the session starts with no stored responses
        // for its two questions.
        manager.restoreFromSession(TestSession(questions, TestSessionMetaData(emptyList()), CompilationOutput()))
        manager.saveAnswer(0, listOf(1), false)
        manager.nextQuestion()
        // The same call after nextQuestion applies to the second question, so both questions are
        // scored correct.
        manager.saveAnswer(0, listOf(1), false)
        assertEquals(2, manager.session.getCorrectAnswers())
    }
}
