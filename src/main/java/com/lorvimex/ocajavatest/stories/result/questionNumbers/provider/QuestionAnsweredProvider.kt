/*
 * Contract for loading answered questions: getQuestions starts the work, and the list arrives
 * through eventsListener's onResultsAvailable.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.provider

interface QuestionAnsweredProvider {

    interface Events {
        fun onResultsAvailable(questions: List<ResponseQuestionViewModel>)
    }

    var eventsListener: QuestionAnsweredProvider.Events?

    fun getQuestions()
}
