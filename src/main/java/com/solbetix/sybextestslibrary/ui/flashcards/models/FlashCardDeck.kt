/*
 * Holds an ordered list of cards and a cursor, cardIndex, which moves forward without limit and
 * backward down to 0. When cardSession is set, each move writes the position to it. Recording the
 * card order is separate and needs a call to saveSession.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.models

import com.solbetix.sybextestslibrary.ui.flashcards.oldSession.FlashCardSession

class FlashCardDeck {
    var cardIndex: Int = 0
    // Gson fills the cards through this field name
    private var mFlashCards: MutableList<FlashCard> = mutableListOf()
    var flashCards: MutableList<FlashCard>
        get() = mFlashCards
        set(value) {
            mFlashCards = value
        }
    var cardSession: FlashCardSession? = null

    private fun getFlashCardIds() = flashCards.map { it.id }
    /**
     * True once the cursor passes the last card, e.g. index 3 with 3 cards.
     */
    fun isDeckFinished() = cardIndex >= flashCards.size
    fun isAtStartOfDeck() = cardIndex <= 0

    fun getCurrentCard(): FlashCard {
        val emptyCard = FlashCard()
        // A cursor out of range yields a new blank card instead of throwing.
        return if (cardIndex < 0 || cardIndex >= flashCards.size) emptyCard
               else flashCards[cardIndex]
    }

    /**
     * One-based position, e.g. index 0 is shown as card 1.
     */
    fun getCardPosition() = cardIndex + 1
    fun shuffle() = flashCards.shuffle()

    fun saveSession() {
        cardSession?.cardsId = getFlashCardIds()
    }

    fun moveNext() {
        cardIndex = cardIndex.inc()
        savePosition()
    }

    fun movePrevious() {
        if (cardIndex == 0) return

        cardIndex = cardIndex.dec()
        savePosition()
    }

    private fun savePosition() {
        cardSession?.let {
            it.position = cardIndex
        }
    }
}
