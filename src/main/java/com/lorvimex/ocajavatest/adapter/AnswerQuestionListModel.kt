/*
 * Mutable state of one answer row: text, id, selection and grading result.
 */
package com.lorvimex.ocajavatest.adapter

class AnswerQuestionListModel(
    var isSelected: Boolean,
    var text: String,
    var answerId: Int,
    var type: Type
) {
    enum class Type {
        NotAnswered,
        Correct,
        Wrong
    }
}
