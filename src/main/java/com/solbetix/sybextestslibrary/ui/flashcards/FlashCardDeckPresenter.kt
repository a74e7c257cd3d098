/*
 * Drives a flash-card session. It registers itself as the listener for the navigation buttons and
 * the card provider, receives the deck through onCardDeckAvailable, and after each move pushes the
 * current card, position and Previous-button state to the view. The deck's cardIndex is the cursor
 * everything reads. newSession resets it and clears the saved session before loading all cards,
 * while resumeSession leaves the provider to supply the deck. saveState and restoreState carry the
 * index across recreation under CARD_POSITION.
 */
package com.solbetix.sybextestslibrary.ui.flashcards

import android.os.Bundle
import com.solbetix.sybextestslibrary.customViews.INavigationButtons
import com.solbetix.sybextestslibrary.ui.flashcards.dataProvider.FlashCardsProvider
import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck
import com.solbetix.sybextestslibrary.ui.flashcards.oldSession.FlashCardSession

class FlashCardDeckPresenter
    (private val cardsProvider: FlashCardsProvider,
     private val navigationButtons: INavigationButtons,
     private val cardView: FlashCardView,
     private val eventsListener: FlashCardView.FlashCardsViewEvents?,
     private val cardSession: FlashCardSession) : FlashCardsProvider.Events, INavigationButtons.Events {


    // Empty placeholder until the provider delivers a deck, which then replaces it entirely.
    private var cardDeck = FlashCardDeck()


    init {
        navigationButtons.eventsListener = this
        cardsProvider.eventsListener = this
    }

    fun newSession() {
        cardDeck.cardIndex = 0
        cardSession.removeSavedSession()
        cardsProvider.loadAllCards()
    }

    fun resumeSession() {
        cardsProvider.resumeSession()
    }

    fun saveState(state: Bundle) {
        state.putInt(CARD_POSITION, cardDeck.cardIndex)
    }

    fun restoreState(state: Bundle) {
        cardDeck.cardIndex = state.getInt(CARD_POSITION)
        showCurrentQuestion()
    }

    override fun onCardDeckAvailable(flashCardDeck: FlashCardDeck) {
        cardDeck = flashCardDeck
        // The session is attached before saveSession so the deck has somewhere to persist itself.
        // The card count is set before the first card is shown, so the progress bar's maximum is
        // in place.
        cardDeck.cardSession = cardSession
        cardDeck.saveSession()
        cardView.cardCount = cardDeck.flashCards.size
        showCurrentQuestion()
    }

    override fun onPreviousClicked() {
        cardDeck.movePrevious()
        showCurrentQuestion()
    }

    override fun onNextClicked() {
        cardDeck.moveNext()
        showCurrentQuestion()
    }


    private fun showCurrentQuestion() {
        // When the deck is finished, the listener is told and the view keeps showing whatever it
        // last showed.
        if (cardDeck.isDeckFinished()) {
            eventsListener?.onSessionFinished()
            return
        }

        cardView.card = cardDeck.getCurrentCard()
        cardView.cardPosition = cardDeck.getCardPosition()
        // Previous stays disabled on the first card. Next is never disabled, since moving past the
        // end is how the finish is reached.
        navigationButtons.isPreviousButtonEnabled = !cardDeck.isAtStartOfDeck()
    }

    companion object {
        private const val CARD_POSITION = "CardPosition"
    }
}
