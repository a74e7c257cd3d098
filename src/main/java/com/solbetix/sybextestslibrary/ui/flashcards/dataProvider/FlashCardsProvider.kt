/*
 * Contract for a source that loads a flash-card deck, either fresh or resumed, and reports it
 * through a listener.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.dataProvider

import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck

interface FlashCardsProvider {
    interface Events {
        fun onCardDeckAvailable(flashCardDeck: FlashCardDeck)
    }
    fun loadAllCards()
    fun resumeSession()
    var eventsListener : Events?
}
