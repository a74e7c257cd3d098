/*
 * Turns one Question into the flat, ordered list of QuestionListItem rows a question screen shows.
 * The order is: an explanation row if enabled, the question text, a code row if enabled and
 * present, then one row per answer. The constructor flags decide which optional rows appear and
 * how answers are prefixed and marked. One result list and the current question are kept across
 * calls, so each convert clears and refills the same list it returned last time.
 */
package com.lorvimex.ocajavatest.adapter

import com.solbetix.sybextestslibrary.globalModels.Question

class QuestionAdapterConverter(private var showExplanation: Boolean = false, private var showLetterAnswers: Boolean = false, private var markAnswers: Boolean = false, private var wrapCode: Boolean = false, private var showCodeOutput: Boolean = true) {

    private var question = Question()
    private var result = ArrayList<QuestionListItem>()

    /**
     * Maps answer positions 0 to 9 to the letters A to J for the optional prefix.
     */
    private var lettersMap = mapOf<Int, String>(0 to "A", 1 to "B", 2 to "C",
            3 to "D", 4 to "E", 5 to "F", 6 to "G", 7 to "H", 8 to "I", 9 to "J")

    /**
     * Each attach step appends to result, so the call order here is the display order; moving a
     * call moves that row.
     */
    fun convert(targetQuestion: Question, selectedAnswerIds: List<Int>, outputCode: String): List<QuestionListItem> {
        this.question = targetQuestion
        result.clear()

        attachExplanation()
        attachQuestionText()
        attachCode(outputCode)
        attachAnswers(selectedAnswerIds)

        return result
    }

    private fun attachExplanation() {
        if (showExplanation) {
            val listItemExplanation = QuestionListItem(QuestionListItem.Type.Explanation, question.explanation)
            result.add(listItemExplanation)
        }
    }

    private fun attachQuestionText() {
        val questionText = QuestionListItem(QuestionListItem.Type.Text, question.getText())
        result.add(questionText)
    }

    private fun attachCode(outputCode: String) {
        if (showCodeOutput) {
            // A code row is added only when showCodeOutput is on and the question has code;
            // outputCode travels with that code in one CodeQuestionListModel.
            if (question.getQuestionCode().isNotEmpty()) {
                val questionType = if (wrapCode) QuestionListItem.Type.CodeWrap else QuestionListItem.Type.CodeNonWrap
                val questionCode = CodeQuestionListModel(question.getQuestionCode(), outputCode)
                val codeQuestionListItem = QuestionListItem(questionType, questionCode)
                result.add(codeQuestionListItem)
            }
        }
    }

    private fun attachAnswers(selectedAnswerIds: List<Int>) {
        // Every answer row of one question gets the same Type, chosen once from isMultiChoice.
        val questionType = if (question.isMultiChoice()) QuestionListItem.Type.MultiAnswer else QuestionListItem.Type.SingleAnswer
        val correctIds = question.correctAnswersIds
        val answers = question.answers.withIndex().map {
            // With letters on, the answer at index 1 whose text is "true" becomes "B) true".
            val letterPrefix = if (showLetterAnswers) "${lettersMap[it.index]}) " else ""
            val answerText = letterPrefix + it.value.textAnswer
            var type = AnswerQuestionListModel.Type.NotAnswered
            val isSelected = selectedAnswerIds.contains(it.value.id)
            // When marking, a correct answer shows Correct whether or not it was picked, a picked
            // wrong one shows Wrong, and the rest stay NotAnswered. For example, with correct ids
            // [2] and selected [3], answer 2 is Correct, 3 is Wrong and the others are
            // NotAnswered. Without marking, every answer stays NotAnswered.
            if (markAnswers) {
                type = if (correctIds.contains(it.value.id)) {
                    AnswerQuestionListModel.Type.Correct
                } else if (isSelected) {
                    AnswerQuestionListModel.Type.Wrong
                } else {
                    AnswerQuestionListModel.Type.NotAnswered
                }
            }
            val answer = AnswerQuestionListModel(selectedAnswerIds.contains(it.value.id), answerText,it.value.id,  type)
            return@map QuestionListItem(questionType, answer)
        }
        result.addAll(answers)
    }


}
