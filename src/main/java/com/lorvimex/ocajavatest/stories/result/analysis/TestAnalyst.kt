/*
 * Groups questions by chapter through questionsFile and, for each chapter, counts the user's
 * responses as correct or incorrect. analyse stores the responses in a field so that
 * getUserResponse can look up each question's response by id.
 */
package com.lorvimex.ocajavatest.stories.result.analysis

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile
import com.solbetix.sybextestslibrary.globalModels.UserResponse

class TestAnalyst(private val questionsFile: QuestionsFile) {
    private var responses: List<UserResponse> = ArrayList()

    fun analyse(questions: List<Question>,
                userResponses: List<UserResponse>): HashMap<String, ExamAnalyse> {

        responses = userResponses

        val result = HashMap<String, ExamAnalyse>()
        for (question in questions) {
            // Questions with no chapter are skipped entirely.
            val chapter = questionsFile.questionChapter(question.id)

            if (chapter != null) {
                val chapterName = chapter.name

                // Entries are keyed by chapter name, so two chapters with the same name share one
                // ExamAnalyse.
                var examAnalyse: ExamAnalyse? = result[chapterName]
                if (examAnalyse == null) {
                    examAnalyse = ExamAnalyse(chapterName)
                    result[chapterName] = examAnalyse
                }

                // An unanswered question still creates its chapter's entry but counts toward
                // neither total. A chapter with only unanswered questions therefore reports "0%".
                val response = getUserResponse(question.id)
                if (response != null) {
                    if (question.isAnswerCorrect(response)) {
                        examAnalyse.userRespondedCorrect()
                    } else {
                        examAnalyse.userRespondedIncorrect()
                    }
                }
            }
        }

        return result
    }

    /**
     * Scans the list linearly and returns the first response with the matching id. A null id never
     * matches, and when there are duplicate responses the earliest one is used.
     */
    private fun getUserResponse(questionId: Int?): UserResponse? {
        var result: UserResponse? = null
        for (response in responses) {
            val userQuestionId = response.questionId
            if (questionId != null && userQuestionId == questionId) {
                result = response
                break
            }
        }
        return result
    }
}
