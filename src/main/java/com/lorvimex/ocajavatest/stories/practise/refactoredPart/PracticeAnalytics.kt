/*
 * Contract for tracking practice answers: right and wrong counts plus the ids already answered.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

interface PracticeAnalytics {
    fun questionAnsweredRight(questionId: Int)
    fun questionAnsweredWrong(questionId: Int)
    fun restore(session: PracticeSession)
    var answeredRightCount: Int
    var answeredWrongCount: Int
    var allAnsweredIds: MutableList<Int>
}
