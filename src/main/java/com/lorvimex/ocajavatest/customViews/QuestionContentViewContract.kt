/*
 * Describes what a question view offers: showing a question, switching to its explanation,
 * exposing the selected answer ids, and reporting a wrong answer through Events.
 */
package com.lorvimex.ocajavatest.customViews

import com.solbetix.sybextestslibrary.globalModels.Question

interface QuestionContentViewContract {

    var eventsListener: Events?

    val selectedAnswerIds: List<Int>

    var isExplanationTextVisible: Boolean

    fun showQuestion(question: Question, selectedAnswerIds: List<Int>, compilationOutput: String)
    fun showExplanation(question: Question, isUserAnswerCorrect:Boolean, codeOutput: String, selectedIds:List<Int>? = null)

    interface Events {
        fun onUserAnsweredWrong()
    }
}
