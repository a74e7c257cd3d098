/*
 * Counts right and wrong practice answers, saves each first answer through the progress saver,
 * shows both counts on the header view and starts an achievement check. Both answer methods share
 * allAnsweredIds, so whichever method sees a question id first records it. Every later call for
 * that id, right or wrong, does nothing. restore reloads the counts and the ids from a saved
 * session.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import com.lorvimex.ocajavatest.utilServices.AchievementOperation
import com.lorvimex.ocajavatest.utilServices.AchievementsObserver

class PracticeAnalyticsImpl(private val saver: UserProgressSaver,
                            private val view: PracticeHeaderViewContract,
                            private val context: Context) : PracticeAnalytics {

    /**
     * The setter forwards every assignment, including those from restore and from ++, to the
     * header view.
     */
    override var answeredRightCount: Int = 0
        set(value) {
            field = value
            view.correctQuestionsCount = value
        }

    override var answeredWrongCount: Int = 0
        set(value) {
            field = value
            view.wrongQuestionsCount = value
        }

    override var allAnsweredIds: MutableList<Int> = mutableListOf()

    override fun questionAnsweredRight(questionId: Int) {
        // Example: after questionAnsweredWrong(5), questionAnsweredRight(5) returns here, so the
        // right count stays unchanged.
        if (allAnsweredIds.contains(questionId)) {
            return
        }

        saver.saveCorrectAnswer(questionId)
        allAnsweredIds.add(questionId)
        answeredRightCount++
        AchievementsObserver(context, AchievementOperation.PracticeQuestionAnsweredRight).start()
    }

    override fun questionAnsweredWrong(questionId: Int) {
        if (allAnsweredIds.contains(questionId)) {
            return
        }

        saver.saveWrongAnswer(questionId)
        allAnsweredIds.add(questionId)
        answeredWrongCount++
        AchievementsObserver(context, AchievementOperation.PracticeQuestionAnsweredWrong).start()
    }

    override fun restore(session: PracticeSession) {
        answeredRightCount = session.correctCount
        answeredWrongCount = session.wrongCount
        // Copied into a new list so that later adds do not write into the session's list.
        allAnsweredIds = session.answeredIds.toMutableList()
    }
}
