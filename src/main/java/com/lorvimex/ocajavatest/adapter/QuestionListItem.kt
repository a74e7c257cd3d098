/*
 * One question-list row: type tags it and data holds its untyped payload.
 */
package com.lorvimex.ocajavatest.adapter

class QuestionListItem(val type: Type, var data: Any) {

    enum class Type {Explanation, Text, CodeWrap, CodeNonWrap, SingleAnswer, MultiAnswer}

}
