/*
 * Tracks which distinct flash cards were flipped in this instance and reports named achievements
 * to the notifier when that count reaches fixed milestones; shuffling reports its own achievement.
 */
package com.lorvimex.ocajavatest.stories.flashCards

import com.lorvimex.ocajavatest.stories.practise.AchievementNotifier

class FlashCardsAchievements(private val notifier: AchievementNotifier) {

    private val sessionCards = mutableListOf<Int>()

    fun randomise() {
        notifier.onAchievementDetected("randomizer")
    }

    fun cardFlipped(cardId: Int) {
        // A card already flipped is ignored, so size counts distinct cards and each milestone is
        // reported once. For example, the 50th new id triggers flipping_out.
        if (sessionCards.contains(cardId)) {
            return
        }
        sessionCards.add(cardId)

        if (sessionCards.size == 100) {
            notifier.onAchievementDetected("riding_dolphins")
        }
        if (sessionCards.size == 500) {
            notifier.onAchievementDetected("sir_flips_a_lot")
        }
        if (sessionCards.size == 50) {
            notifier.onAchievementDetected("flipping_out")
        }
        if (sessionCards.size == 1) {
            notifier.onAchievementDetected("getting_flipped")
        }
    }
}
