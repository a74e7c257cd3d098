/*
 * Holds exams plus optional misc chapters that belong to no exam, and answers lookups across both.
 * The question and chapter lists are rebuilt on every call by flattening exams and misc chapters,
 * so each lookup scans everything.
 */
package com.solbetix.sybextestslibrary.globalModels

class QuestionsFile(var exams: MutableList<Exam> = mutableListOf(), private var miscChapters: List<Chapter>? = null) {

    fun getHasMultipleExams(): Boolean {
        return this.exams.size > 1
    }

    fun areSelectedAllExams(selectedIds: Set<String>): Boolean {
        return this.exams.size == selectedIds.size
    }

    fun getAllQuestions(): MutableList<Question> {
        val allQuestions: MutableList<Question> = mutableListOf()
        // Misc chapter questions come before exam questions in the result.
        miscChapters?.let {chapters->
            allQuestions.addAll(chapters.flatMap { it.examQuestions })
        }

        for (exam in exams){
            allQuestions.addAll(exam.getAllQuestions())
        }

        return allQuestions
    }

    fun getAllChapters(): MutableList<Chapter>{
        val allChapters: MutableList<Chapter> = mutableListOf()
        // Here the order is reversed: exam chapters first, then misc chapters.
        allChapters.addAll(this.exams.flatMap { it.chapters })
        this.miscChapters?.let { allChapters.addAll(it) }

        return allChapters
    }

    fun questionsExamWith(examId: Int): List<Question> {
        return this.exams.firstOrNull { it.id == examId }?.getAllQuestions() ?: listOf()
    }

    fun questionsChapterWith(chapterId: Int): List<Question> {
        return getAllChapters().firstOrNull { it.id == chapterId }?.examQuestions ?: listOf()
    }

    fun questionChapter(questionId: Int): Chapter? {
        val chapter = getAllChapters().firstOrNull { it.hasQuestion(questionId) }
        // Exam chapters are searched first, so they win; a question found only in a misc chapter
        // reports no chapter.
        return if (this.miscChapters != null && this.miscChapters?.contains(chapter) == true) {
            null
        } else {
            chapter
        }
    }

    fun questionsForIds(questionIds: List<Int>): List<Question> {
        val allQuestions = getAllQuestions()
        // Keeps the request order and drops unmatched ids, so [3, 99] with no question 99 yields
        // one question.
        return questionIds.mapNotNull { qId ->
            allQuestions.firstOrNull { it.hasId(qId) }
        }
    }

    companion object {
        fun fromQuestions(questions: List<Question>): QuestionsFile{
            val qf = QuestionsFile()
            // Everything goes into a single misc chapter with id 1, so questionChapter returns
            // null for these questions.
            qf.miscChapters = listOf(Chapter(1, "allQuestions", questions.toMutableList()))
            return qf
        }
    }

}
