/*
 * Renders one flash card in the card_content container by swapping question and answer fragments.
 * It also mirrors the deck size and the current position in a progress bar and two counters.
 * Tapping the card flips it: the answer is added to the back stack, so popping the back stack
 * returns to the question. isShowingAnswer records which side is shown and has to stay in step
 * with that back stack entry. saveState and restoreState keep the flag across recreation.
 */
package com.solbetix.sybextestslibrary.ui.flashcards

import android.app.FragmentManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCard

class FlashCardView(rootView: View, private val fragmentManager: FragmentManager, private val achievementsListener: FlashcardsAchievementsListener?) {

    /**
     * Sets both the progress bar's maximum and the total text. For example, 20 cards gives a
     * maximum of 20, so position 5 fills a quarter of the bar.
     */
    var cardCount: Int = 0
        set(value) {
            field = value
            progressBar.max = value
            flashCardsCountText.text = value.toString()
        }
    /**
     * Updates the bar's progress and the current-number text from the same value.
     */
    var cardPosition = 0
        set(value) {
            field = value
            progressBar.progress = cardPosition
            flashCardNumberText.text = cardPosition.toString()
        }
    private var isShowingAnswer = false

    private val progressBar: ProgressBar
    private val flashCardNumberText: TextView
    private val flashCardsCountText: TextView


    /**
     * A new card always resets to the question side: a shown answer is popped off the back stack
     * first, and the question replaces the fragment without adding to the back stack.
     */
    var card = FlashCard()
        set(value) {
            field = value
            if (isShowingAnswer) fragmentManager.popBackStack()
            isShowingAnswer = false
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.card_enter_from_left, R.animator.card_exit_to_right)
                    .replace(R.id.card_content, CardQuestionFragment.newInstance(this.card.question))
                    .commitAllowingStateLoss()
        }

    init {

        progressBar = rootView.findViewById(R.id.flashCardsProgress)
        flashCardNumberText = rootView.findViewById(R.id.currentFlashCardNumber)
        flashCardsCountText = rootView.findViewById(R.id.totalFlashCardsCount)

        rootView.findViewById<View>(R.id.card_content).setOnClickListener { toggleCard() }
    }

    fun saveState(bundle: Bundle) {
        bundle.putBoolean(IS_SHOWING_ANSWER, isShowingAnswer)
    }

    fun restoreState(bundle: Bundle) {
        // Only the flag is restored here, so it must agree with the fragment state that exists
        // after recreation.
        isShowingAnswer = bundle.getBoolean(IS_SHOWING_ANSWER)
    }


    private fun toggleCard() {
        // The listener hears every tap, whether the card flips to the answer or back to the
        // question.
        achievementsListener?.onCardToggled()
        if (isShowingAnswer) {
            // Popping reverses the answer transaction, so the question fragment returns with the
            // flip-left animators.
            fragmentManager.popBackStack()
            isShowingAnswer = false
        } else {
            isShowingAnswer = true
            showAnswer()
        }
    }

    private fun showAnswer() {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.card_content, CardAnswerFragment.newInstance(card.answer))
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }


    /**
     * The presenter calls this whenever it finds the deck finished.
     */
    interface FlashCardsViewEvents {
        fun onSessionFinished()
    }

    companion object {
        private const val IS_SHOWING_ANSWER = "IsShowingAnswer"
    }
}
