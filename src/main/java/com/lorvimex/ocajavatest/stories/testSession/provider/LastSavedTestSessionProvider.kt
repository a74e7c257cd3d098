/*
 * Starts a loader that rebuilds the most recently saved session and passes each non-null result to
 * the listener.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

internal class LastSavedTestSessionProvider(
        private val context: Context,
        private val loader: LoaderManager
) : TestSessionProvider, LoaderManager.LoaderCallbacks<TestSession> {

    override var eventsListener: TestSessionProvider.Events? = null

    override fun load() {
        // restartLoader drops any earlier loader with this id, so each call runs a fresh load.
        loader.restartLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<TestSession> {
        return LastSavedTestSessionAsyncLoader(context)
    }

    /**
     * This provider has no wasCalled guard, so any non-null result the loader delivers, including
     * cached data it redelivers, reaches the listener.
     */
    override fun onLoadFinished(loader: Loader<TestSession>, data: TestSession?) {
        data?.run {
           eventsListener?.onSessionAvailable(data)
        }
    }

    override fun onLoaderReset(loader: Loader<TestSession>) {

    }

    companion object {
        private const val LOADER_ID = 1112
    }
}
