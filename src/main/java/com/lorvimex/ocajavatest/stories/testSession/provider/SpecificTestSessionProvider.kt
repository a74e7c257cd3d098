/*
 * Loads the stored session with the given id through a loader and passes it to the listener once
 * per load call. The id is fixed at construction, so each load reloads the same session.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

internal class SpecificTestSessionProvider(
    private val sessionId: Int,
    private val context: Context,
    private val loader: LoaderManager
) : TestSessionProvider, LoaderManager.LoaderCallbacks<TestSession> {

    override var eventsListener: TestSessionProvider.Events? = null
    /**
     * Set by load and cleared after a result, so cached data the loader redelivers on its own is
     * not forwarded.
     */
    private var wasCalled: Boolean = false

    override fun load() {
        wasCalled = true
        loader.restartLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<TestSession> {
        return SpecificTestSessionAsyncLoader(sessionId, context)
    }

    override fun onLoadFinished(loader: Loader<TestSession>, data: TestSession?) {

        if (!wasCalled)
            return

        data?.run {
            eventsListener?.onSessionAvailable(data)
        }
        // Reset even when data is null.
        wasCalled = false
    }

    override fun onLoaderReset(loader: Loader<TestSession>) { }

    companion object {
        /**
         * Differs from the other providers' ids, so their loaders can share one LoaderManager.
         */
        private const val LOADER_ID = 1111
    }
}
