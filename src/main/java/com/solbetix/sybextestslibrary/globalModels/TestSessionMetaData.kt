/*
 * Tracks a test session: one response per question, the question where the user stopped, and the
 * time spent. Responses are built from the questions at construction, and scoring checks each one
 * against a supplied question list.
 */
package com.solbetix.sybextestslibrary.globalModels

import com.google.gson.annotations.SerializedName

class TestSessionMetaData(questions: List<Question>) {

    var stoppedQuestionNumber: Int = 0
    var totalSpentTime: Long = 0L
    /**
     * Gson reads and writes this field under the key mUserResponses.
     */
    @SerializedName("mUserResponses")
    var userResponses: List<UserResponse> = listOf()

    init {
        this.userResponses = questions.map { UserResponse(it.id) }
    }

    fun getAttemptedQstIds(): List<Int> {
        return this.userResponses.filter { it.hasAnswerSelected }.map { it.questionId }
    }

    fun getShouldSaveIt() = this.userResponses.any { it.hasAnswerSelected }

    fun correctAnsweredQuestionsIds(allQuestions: List<Question>): List<Int>{
        return this.userResponses.filter {
            val question = questionForResponse(allQuestions, it.questionId)
            // A response whose question id is missing from allQuestions counts as incorrect.
            question != null && question.isAnswerCorrect(it)
        }.map { it.questionId }
    }

    private fun questionForResponse(allQuestions: List<Question>, questionId: Int): Question? {
        return allQuestions.firstOrNull { it.hasId(questionId) }
    }

    fun changeIndexesToAnswerIds() {
        this.userResponses.forEach {
            it.changeFromIndexToAnswer()
        }
    }
}
