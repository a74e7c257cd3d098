/*
 * Counts correct and incorrect answers for one named chapter and reports the share that is correct
 * as a whole-number percentage string.
 */
package com.lorvimex.ocajavatest.stories.result.analysis

class ExamAnalyse(val examName: String) {
    private var correctAnswers = 0
    private var incorrectAnswers = 0

    val percents: String
        get() {
            val totalQuestions = correctAnswers + incorrectAnswers
            // No answers yet: avoid dividing by zero
            if (totalQuestions == 0) return "0%"
            // Integer division truncates, so 2 correct out of 3 gives 200 / 3 = 66, shown as
            // "66%".
            return (correctAnswers * 100 / totalQuestions).toString() + "%"
        }

    fun userRespondedCorrect() {
        correctAnswers++
    }

    fun userRespondedIncorrect() {
        incorrectAnswers++
    }
}
