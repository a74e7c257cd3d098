/*
 * Tracks the current position in a practice question list and the user's selected answer ids for
 * each question. start and restore set the list and the index. The move methods step within
 * bounds, and the current-question getters read through indexQuestion. Responses live only in
 * memory, keyed by question id.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.util.Log

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.UserResponse

class TaskHandler {
    var questions: List<Question> = emptyList()
        private set

    var indexQuestion: Int = 0
        private set

    private val userResponses = hashMapOf<Int, UserResponse>()

    val questionsCount: Int
        get() = questions.size

    val isCurrentQuestionFirst: Boolean
        get() = indexQuestion < 1

    /**
     * Example: with 3 questions, index 2 is last, so moveNextQuestion at index 2 does nothing.
     */
    val isCurrentQuestionLast: Boolean
        get() = indexQuestion == questionsCount - 1

    val currentQuestion: Question
        get() {
            // An index past the end, as with an empty list, yields a new empty Question.
            return if (indexQuestion < questions.size) {
                questions[indexQuestion]
            } else {
                Question()
            }
        }

    val isCurrentAnswerCorrect: Boolean
        get() {
            // A question that was never answered is judged against an empty answer list.
            val userResponse = userResponses[currentQuestion.id] ?: UserResponse.withEmptyAnswerList()
            return currentQuestion.isAnswerCorrect(userResponse)
        }

    val currentQuestionOldAnswer: UserResponse
        get() {
            return userResponses[currentQuestion.id] ?: UserResponse()
        }

    fun start(questions: List<Question>) {
        this.questions = questions
        this.indexQuestion = 0
    }

    fun restore(session: PracticeSession) {
        this.questions = session.questions
        this.indexQuestion = session.stoppedQuestionIndex
    }

    fun moveNextQuestion() {
        if (isCurrentQuestionLast) {
            return
        }

        indexQuestion++
    }

    fun movePreviousQuestion() {
        if (isCurrentQuestionFirst) {
            return
        }

        indexQuestion--
    }

    fun saveAnswer(selectedAnswerId: List<Int>) {
        Log.d(TAG, "Saving answer with selected ids: $selectedAnswerId")

        // An existing response object is reused and only its selected ids are replaced; otherwise
        // a new one is created for the current question id.
        val previousQuestionResponse = userResponses[currentQuestion.id] ?: UserResponse(currentQuestion.id)
        previousQuestionResponse.selectedAnswerIds = selectedAnswerId

        userResponses[currentQuestion.id] = previousQuestionResponse
    }

    companion object {
        private const val TAG = "TaskHandler"
    }
}
