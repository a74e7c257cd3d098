/*
 * Turns a loaded test session into a results summary for display. getResults triggers a session
 * load, and the session provider then calls onSessionAvailable. That callback counts correct,
 * wrong and unanswered responses, sums response times, gets a percentage from ResultCalculator and
 * compares it with a passing threshold from resources. It then hands the filled ResultsViewModel
 * to the listener set through setEventsListener, which must be set before the session arrives.
 */
package com.lorvimex.ocajavatest.stories.result.percents.dataProvider

import android.content.Context
import android.support.v4.content.ContextCompat

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.UserResponse
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider
import com.lorvimex.ocajavatest.util.ResultCalculator
import com.lorvimex.ocajavatest.util.TimeUtilConverters

class SinchronResultsPercentsProvider(private val context: Context,
                                      private val sessionProvider: TestSessionProvider,
                                      private val addTestData: Boolean = false) : ResultsPercentsProvider, TestSessionProvider.Events{

    /**
     * Set by setEventsListener. onSessionAvailable dereferences it with !!, so a session arriving
     * before it is set throws.
     */
    private var mEventsListener: ResultsPercentsProvider.Events? = null

    init {
        sessionProvider.eventsListener = this
    }

    override fun getResults() {
        sessionProvider.load()
    }

    override fun setEventsListener(eventsListener: ResultsPercentsProvider.Events) {
        this.mEventsListener = eventsListener
    }

    override fun onSessionAvailable(session: TestSession) {
        val userResponses = session.metaData.userResponses
        var totalTime = 0L
        var correctAnswersCnt = 0
        var wrongAnswersCnt = 0
        var unansweredCnt = 0
        // Pairs response i with question i. Correctness is checked first, so an empty selection
        // that the question accepts still counts as correct. Otherwise an empty selection is
        // unanswered and anything else is wrong.
        for (i in userResponses.indices){
            // Stops when there are more responses than questions. With fewer responses, the
            // remaining questions fall into no bucket.
            if (i >= session.questions.size)
                break

            val question = session.questions[i]
            val selectedAnswerIds = userResponses[i].selectedAnswerIds
            if (question.isAnswerCorrect(userResponses[i]))
                correctAnswersCnt++
            else if (selectedAnswerIds.isEmpty())
                unansweredCnt++
            else
                wrongAnswersCnt++

            totalTime += userResponses[i].questionTime
        }

        val resultCalculator = ResultCalculator()
        // calculate must run before getPercents is read below.
        resultCalculator.calculate(session.questions.size, correctAnswersCnt)


        val resultsViewModel = ResultsViewModel()
        resultsViewModel.correctAnswersCnt = correctAnswersCnt
        resultsViewModel.wrongAnswersCnt = wrongAnswersCnt
        resultsViewModel.unansweredCnt = unansweredCnt
        resultsViewModel.percents = resultCalculator.getPercents()
        resultsViewModel.spentTime = TimeUtilConverters.convert(session.metaData.totalSpentTime)
        // Divides by the question count, not the response count, and uses 1 for an empty session
        // so the division cannot be by zero. For example, response times 30, 40 and 50 over three
        // questions give an average of 40.
        val questionsSize = if(session.questions.size < 1) 1 else session.questions.size
        resultsViewModel.averageQuestionTime = TimeUtilConverters.convert(totalTime / questionsSize)

        val minimumPassingPercentage = context.resources.getInteger(R.integer.passing_percents_minimum)
        resultsViewModel.passingString = if(resultCalculator.getPercents() >= minimumPassingPercentage) "Succeeded" else "Failed"

        if (resultCalculator.getPercents() >= minimumPassingPercentage)
            resultsViewModel.colorPassingString = ContextCompat.getColor(context, R.color.correctAnsweredNumberColor)
        else
            resultsViewModel.colorPassingString = ContextCompat.getColor(context, R.color.wrongAnsweredNumberColor)

        // When enabled, fixed sample values overwrite the correct and wrong counts, percentage,
        // times and pass state just before delivery.
        if (addTestData) addTestData(resultsViewModel)
        mEventsListener!!.onResultsAvailable(resultsViewModel)
    }

    private fun addTestData(resultsViewModel: ResultsViewModel){
        resultsViewModel.correctAnswersCnt = 57
        resultsViewModel.wrongAnswersCnt = 3
        resultsViewModel.spentTime = "23:45"
        resultsViewModel.percents = 95
        resultsViewModel.passingString = "Succeeded"
        resultsViewModel.averageQuestionTime = "01:12"
        resultsViewModel.colorPassingString = ContextCompat.getColor(context, R.color.correctAnsweredNumberColor)
    }
}
