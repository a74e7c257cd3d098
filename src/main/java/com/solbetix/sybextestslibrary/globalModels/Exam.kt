/*
 * An exam groups chapters plus an optional list of questions outside any chapter. Listing its
 * questions flattens both into a fresh list, and each chapter lookup returns the first chapter
 * that matches by id or contains the question.
 */
package com.solbetix.sybextestslibrary.globalModels

class Exam(
        var id: Int = -1,
        var name: String = "",
        var chapters: MutableList<Chapter> = mutableListOf(),
        private var unsortedQuestions: MutableList<Question>? = null
) {

    fun getAllQuestions(): List<Question>{
        val allQuestions: MutableList<Question> = mutableListOf()
        unsortedQuestions?.let {
            allQuestions.addAll(it)
        }
        allQuestions.addAll(chapters.flatMap { it.examQuestions })
        return allQuestions
    }

    fun questionChapter(questionId: Int): Chapter? {
        return this.chapters.firstOrNull { it.hasQuestion(questionId) }
    }

    fun chapterWithId(chapterId: Int): Chapter? {
        return this.chapters.firstOrNull { it.id == chapterId }
    }
}
