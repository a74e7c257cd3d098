/*
 * Feeds SinchronResultsPercentsProvider a built exam session through an inline TestSessionProvider
 * and checks the shown figures on both sides of the pass mark. The fake provider hands the session
 * straight to the listener the provider registered. The test reads results!! right after
 * getResults, so it relies on the result arriving before that call returns.
 */
package com.lorvimex.ocajavatest.stories.result.percents.dataProvider

import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SinchronResultsPercentsProviderTest {

    /** Results of an exam of [total] questions, [correct] right, [unanswered] left open, the rest wrong, 10 s each. */
    private fun resultsOf(total: Int, correct: Int, unanswered: Int): ResultsViewModel {
        val questions = (1..total).map { Question(id = it, correctAnswersIds = listOf(1)) }
        val metaData = TestSessionMetaData(questions).apply {
            userResponses.forEachIndexed { i, response ->
                response.selectedAnswerIds = if (i < correct) listOf(1) else if (i < total - unanswered) listOf(2) else emptyList()
                response.questionTime = 10
            }
            totalSpentTime = 10L * total
        }
        val session = TestSession(questions, metaData, CompilationOutput())
        val sessionProvider = object : TestSessionProvider {
            override var eventsListener: TestSessionProvider.Events? = null
            // load needs eventsListener set beforehand; here it is the provider's own listener.
            override fun load() = eventsListener!!.onSessionAvailable(session)
        }
        var results: ResultsViewModel? = null
        SinchronResultsPercentsProvider(RuntimeEnvironment.getApplication(), sessionProvider).apply {
            setEventsListener { results = it }
            getResults()
        }
        return results!!
    }

    private fun ResultsViewModel.shown() = listOf(correctAnswersCnt, wrongAnswersCnt, unansweredCnt, percents, passingString, spentTime, averageQuestionTime)

    @Test
    fun passMarkOf65PercentIsReachedExactly() {
        // 13 of 20 is exactly 65 %, which passes. 20 questions at 10 s each make 200 s, shown as
        // 03:20, with an average of 00:10.
        assertEquals(listOf(13, 5, 2, 65, "Succeeded", "03:20", "00:10"), resultsOf(20, 13, 2).shown())
        // 16 of 25 is 64 %, one point short, so it fails. 250 s shows as 04:10.
        assertEquals(listOf(16, 9, 0, 64, "Failed", "04:10", "00:10"), resultsOf(25, 16, 0).shown())
    }
}
