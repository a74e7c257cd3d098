/*
 * Holds one test attempt's questions, its metadata with the user responses, and its compilation
 * output, and turns them into other forms. These are a response map keyed by question id, an
 * ActiveSessionEntity for resuming, a count of correct answers, and a TestSessionEntity for a
 * finished attempt. getFinishedSession relies on getCorrectAnswers to compute the score.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.google.gson.Gson
import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntity
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.globalModels.UserResponse
import com.lorvimex.ocajavatest.util.ResultCalculator
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class TestSession(val questions: List<Question>,
                  val metaData: TestSessionMetaData,
                  val compilation: CompilationOutput) {

    fun getMappedResponses(): Map<Int, UserResponse> {
        val userResponses = metaData.userResponses
        // LinkedHashMap keeps the responses in their order, and a later response for the same
        // question id replaces an earlier one. The capacity is at least 16; for example, 40
        // responses give a capacity of 40.
        val responsesMap = LinkedHashMap<Int, UserResponse>(Math.max(userResponses.size, 16))
        for (response in userResponses) {
            responsesMap[response.questionId] = response
        }
        return responsesMap
    }

    fun getActiveSession(): ActiveSessionEntity {
        val questionIds = ArrayList<Int>(questions.size)
        for (question in questions) {
            questionIds.add(question.id)
        }

        return ActiveSessionEntity(metaData.userResponses,
                questionIds,
                metaData.stoppedQuestionNumber,
                metaData.totalSpentTime)
    }

    fun getCorrectAnswers(): Int {
        var correct = 0
        for (response in metaData.userResponses) {
            // Responses whose question is not in this session are not counted.
            val question = this.questions.firstOrNull { qst -> qst.hasId(response.questionId) }
            if (question != null && question.isAnswerCorrect(response)) {
                correct++
            }
        }
        return correct
    }

    fun getFinishedSession(): TestSessionEntity {
        // The metadata is stored as a JSON string, and the finish time is the moment this method
        // runs.
        val jsonMetaData = Gson().toJson(metaData)
        val estimatedFinishDate = Calendar.getInstance().timeInMillis
        val resultCalculator = ResultCalculator()
        resultCalculator.calculate(questions.size, getCorrectAnswers())
        return TestSessionEntity(jsonMetaData,
                estimatedFinishDate,
                resultCalculator.getPercents())
    }

}
