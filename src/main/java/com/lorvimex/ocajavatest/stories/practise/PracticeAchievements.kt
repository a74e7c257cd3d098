/*
 * Tracks the answers given in one practice session and sends achievement ids to an
 * AchievementNotifier when streak, speed, count or coverage thresholds are reached. Callers report
 * each answer through answeredCorrect or answeredWrong with a millisecond timestamp. Both methods
 * update the streaks and lastAnswerTime and run the checks. They add the question id to the
 * session set only before the coverage checks. The checks read wholeTimeAnsweredQuestionIds,
 * totalQuestionsCount and signUpTime, so these must be set before answers come in.
 */
package com.lorvimex.ocajavatest.stories.practise

import java.util.HashSet
import java.util.concurrent.TimeUnit

class PracticeAchievements(
        private val notifier: AchievementNotifier,
        var wholeTimeAnsweredQuestionIds: Set<Int> = HashSet(),
        private var signUpTime: Long = 0L) {
    private var correctAnsweredStreak: Int = 0
    private var wrongAnsweredStreak: Int = 0
    private val sessionAnsweredQuestionIds: MutableSet<Int>
    /**
     * Real epoch timestamps are far more than 10 seconds after this value, so the speed check
     * cannot fire on the first answer.
     */
    private var lastAnswerTime: Long = -10000
    var totalQuestionsCount: Int = 0

    init {
        sessionAnsweredQuestionIds = HashSet()
    }

    fun answeredWrong(questionId: Int, currentTime: Long) {
        lastAnswerTime = currentTime
        correctAnsweredStreak = 0
        // Repeating a question already answered this session resets the other streak but does not
        // grow this one. Example: wrong on question 3 twice in a row leaves the wrong streak at 1.
        if (!sessionAnsweredQuestionIds.contains(questionId)) {
            wrongAnsweredStreak++
        }

        checkStreaks()
        // This runs before the id is added, so only an answer made while both sets are empty
        // triggers the first-answer achievement.
        checkOthers()

        sessionAnsweredQuestionIds.add(questionId)
        checkProgress()
    }

    fun answeredCorrect(questionId: Int, currentTime: Long) {
        // The check runs before lastAnswerTime is overwritten, so the answer is compared with the
        // previous answer of either kind.
        checkForTenSecondsCar(currentTime)
        lastAnswerTime = currentTime
        wrongAnsweredStreak = 0
        if (!sessionAnsweredQuestionIds.contains(questionId)) {
            correctAnsweredStreak++
        }

        checkStreaks()
        checkOthers()

        sessionAnsweredQuestionIds.add(questionId)
        checkProgress()
    }

    private fun checkForTenSecondsCar(currentTime: Long) {
        if (currentTime - lastAnswerTime < TimeUnit.SECONDS.toMillis(10)) {
            notifier.onAchievementDetected("ten_second_car")
        }
    }

    private fun checkStreaks() {
        // The checks use equality, so they fire when a streak reaches exactly 5, 10 or 20. A
        // repeated question leaves the streak where it is and fires the same id again, which
        // AchievementsNotifierImpl ignores once that id is opened.
        if (correctAnsweredStreak == 5) {
            notifier.onAchievementDetected("hot_streak")
        }
        if (correctAnsweredStreak == 10) {
            notifier.onAchievementDetected("cant_stop_now")
        }
        if (correctAnsweredStreak == 20) {
            notifier.onAchievementDetected("lets_go_to_vegas")
        }
        if (wrongAnsweredStreak == 5) {
            notifier.onAchievementDetected("tomorrow_is_a_better_day")
        }
        if (wrongAnsweredStreak == 10) {
            notifier.onAchievementDetected("cant_catch_a_break")
        }
    }

    private fun checkOthers() {
        if (wholeTimeAnsweredQuestionIds.isEmpty() && sessionAnsweredQuestionIds.isEmpty()) {
            notifier.onAchievementDetected("practice_makes_perfect")
        }
    }

    private fun checkProgress() {
        // The union keeps a question answered both earlier and now from being counted twice.
        // Example: with 101 questions, 45 stored and 5 new gives 50, which equals 101 / 2 under
        // integer division.
        val totalAnsweredQuestions = wholeTimeAnsweredQuestionIds.union(sessionAnsweredQuestionIds)
        if (totalAnsweredQuestions.size == totalQuestionsCount) {
            notifier.onAchievementDetected("quizmaster_fivek")
        }

        if (totalAnsweredQuestions.size == totalQuestionsCount / 2) {
            notifier.onAchievementDetected("half_good_half_bad_half_ugly")
        }

        if (sessionAnsweredQuestionIds.size == 50) {
            notifier.onAchievementDetected("man_of_steel")
        }

        if (sessionAnsweredQuestionIds.size == 100) {
            notifier.onAchievementDetected("red_bull_and_coffee")
        }

        // With the default signUpTime of 0, this is false for any real timestamp.
        val withinADay = lastAnswerTime - signUpTime < TimeUnit.DAYS.toMillis(1)
        if (totalAnsweredQuestions.size == 20 && withinADay) {
            notifier.onAchievementDetected("no_time_wasted")
        }
    }
}
