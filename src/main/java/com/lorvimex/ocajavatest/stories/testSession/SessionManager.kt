/*
 * Tracks a test in progress: the question list, the current index, responses keyed by question id,
 * and the compilation output. restoreFromSession loads all of these from a TestSession, and
 * navigation moves the index within the list. saveAnswer writes the current question's response
 * into the map. The session property packs the responses and the index back into a TestSession for
 * saving.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.globalModels.UserResponse

class SessionManager {

    private var questions: List<Question> = emptyList()
    private var indexQuestion = 0
    private var responses: MutableMap<Int, UserResponse> = HashMap()
    private var allCompilationOutput = CompilationOutput()

    fun getQuestion(): Question {
        if (questions.isEmpty()) {
            // With no questions loaded, a blank Question is returned, so the getters work before
            // restoreFromSession is called.
            return Question()
        }
        return questions[indexQuestion]
    }

    fun getAnswer(): UserResponse {
        val questionId = getQuestion().id
        val answer = responses[questionId]
        // A missing response gives a new empty one for this question that is not stored until
        // saveAnswer.
        return answer ?: UserResponse(questionId)
    }

    fun getAnswerIds(): List<Int> {
        return getAnswer().selectedAnswerIds
    }

    fun isCurrentAnswerCorrect(): Boolean {
        return getQuestion().isAnswerCorrect(getAnswer())
    }

    fun restoreFromSession(session: TestSession) {
        questions = session.questions
        responses = session.getMappedResponses().toMutableMap()
        indexQuestion = session.metaData.stoppedQuestionNumber
        allCompilationOutput = session.compilation
    }

    fun saveAnswer(questionTime: Long, selectedAnswerIds: List<Int>, isQuestionMarked: Boolean) {
        // getAnswer returns the stored object when one exists, so its fields change in place. The
        // put below stores a new response only the first time a question is answered.
        val answer = getAnswer()
        answer.questionTime = questionTime
        answer.selectedAnswerIds = selectedAnswerIds
        answer.isMarked = isQuestionMarked
        responses[getQuestion().id] = answer
    }

    fun getTotalQstCount(): Int {
        return questions.size
    }

    fun isLastQuestion(): Boolean {
        return indexQuestion == questions.size - 1
    }

    fun isFirstQuestion(): Boolean {
        return indexQuestion < 1
    }

    fun getCurrentQstNumber(): Int {
        return indexQuestion + 1
    }

    fun nextQuestion() {
        if (isLastQuestion()) {
            return
        }
        indexQuestion++
    }

    fun previousQuestion() {
        if (isFirstQuestion()) {
            return
        }
        indexQuestion--
    }

    val compilation: String
        get() {
            // Returns an empty string when the current question has no compilation entry or its
            // result is null.
            return allCompilationOutput.questionCompilation(getQuestion().id)?.compileResult ?: ""
        }

    val session: TestSession
        get() {
            val metaData = TestSessionMetaData(emptyList())
            // Only questions saved through saveAnswer or restored from a session appear here, in
            // HashMap order rather than question order.
            metaData.userResponses = responses.values.toList()
            metaData.stoppedQuestionNumber = indexQuestion

            return TestSession(questions, metaData, allCompilationOutput)
        }
}
