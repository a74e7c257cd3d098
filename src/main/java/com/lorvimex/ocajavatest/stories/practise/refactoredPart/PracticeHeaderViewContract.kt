/*
 * Header view properties that show the question position and the right and wrong totals.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

interface PracticeHeaderViewContract {
    var currentQuestionNumber: Int
    var totalQuestionsCount: Int
    var correctQuestionsCount: Int
    var wrongQuestionsCount: Int
}
