/*
 * Rebuilds a saved flash-card session. It reads the full deck from the bundled JSON resource, then
 * reorders and trims it to the card ids stored in FlashCardSession and restores the saved
 * position. The result is cached across the start, deliver and reset callbacks in the same way as
 * the new-session loader.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.dataProvider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import android.util.Log

import com.google.gson.Gson
import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck
import com.solbetix.sybextestslibrary.ui.flashcards.oldSession.FlashCardSession

import java.io.BufferedReader
import java.io.InputStreamReader

class ResumeFlashCardsLoader(context: Context) : AsyncTaskLoader<FlashCardDeck>(context) {

    companion object {
        private const val LOG_TAG = "ResumeFlashCardsLoader"
    }

    private var oldResponse : FlashCardDeck? = null

    override fun loadInBackground(): FlashCardDeck? {
        val stream = context.resources.openRawResource(R.raw.flash_card_set)
        // A null parse result returns an empty deck without consulting the session.
        val flashCardsDataSet = BufferedReader(InputStreamReader(stream)).use { Gson().fromJson(it, FlashCardDeck::class.java) } ?: return FlashCardDeck()
        val session = FlashCardSession(context)
        val cardsId = session.cardsId
        // With no saved ids, the whole deck is returned in resource order at index 0.
        if (cardsId.isNotEmpty()){
            // Keep the saved order, dropping ids that no longer match a card
            val cleanedList = cardsId.mapNotNull { cardId -> flashCardsDataSet.flashCards.firstOrNull {
                it.hasId(cardId) }
            }

            flashCardsDataSet.flashCards = cleanedList.toMutableList()
            // The position is not checked against the trimmed list, e.g. a saved position of 5
            // over 3 remaining cards makes isDeckFinished true and getCurrentCard return an empty
            // card.
            flashCardsDataSet.cardIndex = session.position
        }

        return flashCardsDataSet
    }

    override fun deliverResult(data: FlashCardDeck?) {
        Log.d(LOG_TAG, "Deliver result")
        // The deck is cached even while the loader is stopped, so the next start can deliver it
        // again.
        oldResponse = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        Log.d(LOG_TAG, "Start loading")
        oldResponse?.let {
            deliverResult(it)
        }
        // Reload only on a signalled content change or when nothing is cached.
        if (takeContentChanged() || oldResponse == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        oldResponse = null
    }

}
