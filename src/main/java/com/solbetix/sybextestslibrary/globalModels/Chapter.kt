/*
 * A named chapter owns a mutable question list, and its count and id lookup read that list live.
 */
package com.solbetix.sybextestslibrary.globalModels

class Chapter(
        var id: Int = -1,
        var name: String = "",
        var examQuestions: MutableList<Question> = mutableListOf()
) {
    val questionsCnt: Int
        get() = examQuestions.size

    fun hasQuestion(questionId: Int) = examQuestions.any { it.id == questionId }
}
