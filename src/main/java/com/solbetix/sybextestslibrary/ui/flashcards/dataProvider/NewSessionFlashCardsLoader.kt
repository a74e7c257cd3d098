/*
 * Builds a new flash-card deck in the background from the bundled JSON resource, keeps only half
 * of it for non-pro users, and shuffles it. The result is cached in oldResponse so the start,
 * deliver and reset callbacks can hand it over again without rereading the resource. The cache is
 * refreshed only when content changes or the loader is reset.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.dataProvider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import android.util.Log

import com.google.gson.Gson
import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck

import java.io.BufferedReader
import java.io.InputStreamReader

class NewSessionFlashCardsLoader(context: Context,
                                 private val isProVersion: Boolean)
    : AsyncTaskLoader<FlashCardDeck>(context) {

    companion object {
        private const val LOG_TAG = "NewSessionFlashCardsLoader"
    }

    private var oldResponse : FlashCardDeck? = null

    override fun loadInBackground(): FlashCardDeck? {
        Log.d(LOG_TAG, "Load in background")
        val stream = context.resources.openRawResource(R.raw.flash_card_set)
        // A null parse result falls back to an empty deck.
        val cardSet = BufferedReader(InputStreamReader(stream)).use { Gson().fromJson(it, FlashCardDeck::class.java) } ?: FlashCardDeck()
        if (!isProVersion) {
            val percentageToClip = 2
            // Integer division keeps the first half rounded down, e.g. 9 cards give 4 and 1 card
            // gives 0.
            val maximumAmount = cardSet.flashCards.size / percentageToClip
            val filteredFlashCards = cardSet.flashCards.subList(0, maximumAmount)
            cardSet.flashCards = filteredFlashCards
        }
        cardSet.shuffle()
        return cardSet
    }

    override fun deliverResult(data: FlashCardDeck?) {
        Log.d(LOG_TAG, "Deliver result")
        // The deck is cached even while the loader is stopped, so onStartLoading can hand it over
        // later.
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
        // The cache is cleared after stopping, so the next start loads afresh.
        oldResponse = null
    }

}
