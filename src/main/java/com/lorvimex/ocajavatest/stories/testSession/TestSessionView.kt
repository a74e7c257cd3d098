/*
 * Describes the screen state the presenter drives: loading, bookmark and previous-button flags,
 * the question count and the finish screen.
 */
package com.lorvimex.ocajavatest.stories.testSession

interface TestSessionView {
    var isProgressVisible: Boolean
    var isBookmarkEnabled: Boolean
    var isPreviousButtonEnabled: Boolean
    fun showFinishScreen()
    fun showQuestionCount(totalQst: Int, currentQst: Int)
}
