/*
 * Screen contract the presenter drives: loading, navigation, explanation, bookmark and run-code
 * flags, plus finish and section-selection requests.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

interface NewPracticeView {
    var isLoadingProgressVisible : Boolean
    var isPreviousButtonEnabled : Boolean
    fun finishPractice()
    var isShowExplanationEnabled : Boolean
    var isBookMarkEnabled : Boolean
    fun showSectionSelection()
    var isShowRunCodeVisible : Boolean
    val savedTemporarySelectedAnswerIds : List<Int>
}
