/*
 * Keeps an in-memory set of bookmarked question ids, loaded from the bookmark database at
 * construction. The whole set is written back only when saveDatabase is called. Ids are stored as
 * strings, so each Int id is converted before any lookup.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

class PracticeQuestionBookmarker(private val database: BookmarkedPracticeQuestionsDatabase) {
    /**
     * Number of bookmarks loaded at construction; later marks and unmarks do not update it.
     */
    val markingsCount: Int
    var markedQuestions = database.getExistingBookmarks().toMutableSet()
        private set

    init {
        markingsCount = markedQuestions.size
    }

    fun applyStatusQuestion(questionId: Int, isMarked: Boolean) {
        if (isMarked) {
            markQuestion(questionId)
        } else {
            unmarkQuestion(questionId)
        }
    }

    fun isQuestionMarked(questionId: Int): Boolean {
        return markedQuestions.contains(questionId.toString())
    }

    fun saveDatabase() {
        database.saveBookmarks(markedQuestions)
    }

    private fun markQuestion(questionId: Int) {
        val idString = questionId.toString()
        if (markedQuestions.contains(idString)) {
            return
        }

        markedQuestions.add(idString)
    }

    private fun unmarkQuestion(questionId: Int) {
        markedQuestions.remove(questionId.toString())
    }
}
