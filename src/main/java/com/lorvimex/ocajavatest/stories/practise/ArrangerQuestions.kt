/*
 * Orders practice questions by the user's answer history. The constructor copies two id sets from
 * UserProgressDatabase once, so answers saved later are not seen by this instance. arrange puts
 * each question into one of four buckets and joins the buckets in a fixed order, shuffling within
 * each bucket. The output therefore holds exactly the input questions, duplicates included, in a
 * new order.
 */
package com.lorvimex.ocajavatest.stories.practise

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabase
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.FilterQuestions

class ArrangerQuestions(progress: UserProgressDatabase) {
    private val correctAnsweredIds: Set<String> = progress.getCorrectIdsDb()
    private val wrongAnsweredIds: Set<String> = progress.getAttemptedIdsDb()

    fun arrange(questionsToArrange: List<Question>): List<Question> {
        // FilterQuestions decides which ids count as not answered, and that result outranks both
        // stored sets.
        val notAnsweredIds = FilterQuestions(questionsToArrange).notAnsweredIds(correctAnsweredIds, wrongAnsweredIds)

        val urgentWrongAnswered = ArrayList<Question>()
        val notAnsweredQuestions = ArrayList<Question>()
        val answeredWrong = ArrayList<Question>()
        val answeredCorectly = ArrayList<Question>()
        // Each question goes to the first bucket that matches. Example: an id that is in both the
        // attempted and correct sets lands in answeredWrong. An id not in the not-answered result
        // and in neither stored set lands in urgentWrongAnswered.
        for (question in questionsToArrange) {
            // The stored sets hold strings, so the id is converted before lookup.
            val questionId = question.id.toString()
            if (notAnsweredIds.contains(questionId)) {
                notAnsweredQuestions.add(question)
            } else if (wrongAnsweredIds.contains(questionId)) {
                answeredWrong.add(question)
            } else if (correctAnsweredIds.contains(questionId)) {
                answeredCorectly.add(question)
            } else {
                urgentWrongAnswered.add(question)
            }
        }
        val arrangedQuestions = ArrayList<Question>()

        // not answered first, then the rest, then wrong, then correct; each group shuffled
        arrangedQuestions.addAll(notAnsweredQuestions.shuffled())
        arrangedQuestions.addAll(urgentWrongAnswered.shuffled())
        arrangedQuestions.addAll(answeredWrong.shuffled())
        arrangedQuestions.addAll(answeredCorectly.shuffled())
        return arrangedQuestions
    }
}
