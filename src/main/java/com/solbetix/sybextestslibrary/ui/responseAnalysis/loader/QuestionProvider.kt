/*
 * Contract for fetching a question asynchronously; the result arrives through eventsListener
 * rather than as a return value.
 */
package com.solbetix.sybextestslibrary.ui.responseAnalysis.loader

import com.solbetix.sybextestslibrary.globalModels.Question

internal interface QuestionProvider {
    var eventsListener: Events?

    interface Events {
        fun onQuestionAvailable(question: Question, codeOutput: String)

        fun onErrorFindingQuestion()
    }

    fun getQuestion()
}
