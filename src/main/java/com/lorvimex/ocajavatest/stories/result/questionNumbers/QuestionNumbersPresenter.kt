/*
 * Connects a question-answered provider to the view. showQuestionNumbers starts a provider
 * request, and the provider's onResultsAvailable callback forwards the list unchanged to
 * showQuestionsNumbers.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers

import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.QuestionAnsweredProvider
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.ResponseQuestionViewModel

class QuestionNumbersPresenter(private val provider: QuestionAnsweredProvider,
                               private val view: QuestionsNumbersView) : QuestionAnsweredProvider.Events {

    /**
     * Registration happens before any request, so the callback cannot be missed.
     */
    init {
        provider.eventsListener = this
    }

    fun showQuestionNumbers(){
        provider.getQuestions()
    }

    override fun onResultsAvailable(questions: List<ResponseQuestionViewModel>) {
        view.showQuestionsNumbers(questions)
    }
}
