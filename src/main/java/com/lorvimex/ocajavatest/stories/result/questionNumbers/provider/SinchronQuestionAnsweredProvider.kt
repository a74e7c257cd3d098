/*
 * Builds the result list from a test session. getQuestions asks the TestSessionProvider to load.
 * onSessionAvailable then turns the session into ResponseQuestionViewModels and hands the list to
 * eventsListener. The constructor registers this object as the provider's listener, so it must
 * exist before loading starts.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.provider

import com.solbetix.sybextestslibrary.globalModels.UserResponse
import com.lorvimex.ocajavatest.stories.result.questionNumbers.adapter.ResponseIconFactory
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

class SinchronQuestionAnsweredProvider(private val provider: TestSessionProvider) : QuestionAnsweredProvider, TestSessionProvider.Events {
    override var eventsListener: QuestionAnsweredProvider.Events? = null

    init {
        provider.eventsListener = this
    }

    override fun getQuestions() {
        provider.load()
    }

    override fun onSessionAvailable(session: TestSession) {
        val userResponses: List<UserResponse> = session.metaData.userResponses
        val returnList = mutableListOf<ResponseQuestionViewModel>()
        var i = 0
        // Questions and responses are paired by index. The loop stops at the shorter list, so
        // extra entries on either side are left out.
        while (i < userResponses.size && i < session.questions.size) {
            val q = session.questions[i]
            val response = userResponses[i]

            val isAnswerCorrect = q.isAnswerCorrect(response)
            val questionViewModel = ResponseQuestionViewModel().apply {
                // The pre-increment both advances the loop and gives one-based labels: index 0
                // becomes "1". Without it the loop would never end.
                questionNumber = (++i).toString()
                isBookmarked = response.isMarked
                questionId = response.questionId
                selectedAnswerIds = response.selectedAnswerIds
                // An unanswered response gets the unanswered color even when isAnswerCorrect is
                // true.
                backgroundRes = ResponseIconFactory.getColorResId(response.hasAnswerSelected, isAnswerCorrect)
            }
            returnList.add(questionViewModel)
        }
        // With no listener set, the built list is dropped.
        eventsListener?.onResultsAvailable(questions = returnList)
    }
}
