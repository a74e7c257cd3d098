/*
 * Connects FlashCardsProvider to the support LoaderManager. The two public calls start loaders
 * under different ids, onCreateLoader picks the loader class by id, and each finished deck is
 * passed to eventsListener. The listener must be set before a load finishes, or the deck is
 * dropped.
 */
package com.solbetix.sybextestslibrary.ui.flashcards.dataProvider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck

class JsonFlashCardsProvider(private val context: Context,
                             private val loaderManager: LoaderManager,
                             private val isProVersion: Boolean) : FlashCardsProvider, LoaderManager.LoaderCallbacks<FlashCardDeck> {
    override var eventsListener: FlashCardsProvider.Events? = null

    override fun loadAllCards() {
        val loaderId = 4
        // restartLoader discards any earlier loader with this id, so every call reads and shuffles
        // a new deck.
        loaderManager.restartLoader(loaderId,null,  this)
    }

    override fun resumeSession() {
        val loaderId = 44
        // initLoader reuses an existing loader with this id, so an already loaded resumed deck is
        // delivered again rather than reloaded.
        loaderManager.initLoader(loaderId,null,  this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<FlashCardDeck> {
        // Any id other than 4, including 44, yields the resume loader.
        if (id == 4)
            return NewSessionFlashCardsLoader(context, isProVersion)

        return ResumeFlashCardsLoader(context)
    }

    override fun onLoadFinished(loader: Loader<FlashCardDeck>, data: FlashCardDeck) {
        eventsListener?.onCardDeckAvailable(data)
    }

    override fun onLoaderReset(loader: Loader<FlashCardDeck>) {
        //noop
    }

}
