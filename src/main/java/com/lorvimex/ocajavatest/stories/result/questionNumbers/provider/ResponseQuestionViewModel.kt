/*
 * Mutable display state for one result item, filled by the provider and whose selection the
 * adapter toggles.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.provider

import android.support.annotation.ColorRes

class ResponseQuestionViewModel {
    var selectedAnswerIds: List<Int> = emptyList()
    var questionNumber: String = ""
    /**
     * Throws NumberFormatException unless questionNumber holds a decimal integer.
     */
    val questionNumberInt
        get() = questionNumber.toInt()
    @ColorRes
    var backgroundRes: Int = 0
    var isBookmarked = false
    var isSelected = false
    var questionId = 0
}
