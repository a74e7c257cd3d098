package com.solbetix.sybextestslibrary.globalModels

class Question(
        var id: Int = -1,
        val explanation: String = "",
        val answers: List<Answer> = listOf(),
        val correctAnswersIds: List<Int> = listOf()
) {

    private val questionText: String = ""

    /**
     * The text before the first "<br><br>" is the question. For "Q<br><br>code" this returns "Q",
     * and text without the marker is returned whole.
     */
    fun getText(): String {

        //todo: fix this hack! Wrap description parsing, actually here is no description!

        val index = questionText.indexOf("<br><br>")
        return if (index != -1) {
            questionText.substring(0, index)
        } else {
            questionText
        }
    }

    fun getQuestionCode(): String {
        val index = questionText.indexOf("<br><br>")
        return if (index != -1) {
            // Skips the 8-character marker, so "Q<br><br>code" yields "code".
            questionText.substring(index + "<br><br>".length)
        } else {
            ""
        }
    }

    /** Returns zero based indexes. Because in database they stored as: 1,2,3 but app works with 0,1,2 indexes.
     */
    fun getCorrectIndexes(): List<Int> {
        // Stored id 1 becomes index 0, so a list [1,3] gives [0,2].
        return this.correctAnswersIds.map { it - 1 }
    }

    fun isMultiChoice(): Boolean {
        // A question counts as multi-choice if it has zero or several correct ids, or its text
        // asks to choose all that apply, even with one correct id.
        return correctAnswersIds.size != 1 || questionText.contains("(Choose all that apply)")
    }

    fun isAnswerCorrect(userResponse: UserResponse): Boolean{
        // Order is ignored. The size check stops a partial answer from passing, but duplicate
        // selections can still match a same-size set.
        return userResponse.selectedAnswerIds.size == correctAnswersIds.size && correctAnswersIds.containsAll(userResponse.selectedAnswerIds)
    }

    fun hasId(id: Int): Boolean {
        return this.id == id
    }
}
