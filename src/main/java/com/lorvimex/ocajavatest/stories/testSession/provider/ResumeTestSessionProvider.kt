/*
 * Loads the resumable session through a loader and passes it to the listener once per load call.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

internal class ResumeTestSessionProvider(
        private val context: Context,
        private val loader: LoaderManager
) : TestSessionProvider, LoaderManager.LoaderCallbacks<TestSession> {

    override var eventsListener: TestSessionProvider.Events? = null
    /**
     * Guards onLoadFinished: only the first result after each load call is forwarded.
     */
    private var wasCalled: Boolean = false

    override fun load() {
        wasCalled = true
        loader.restartLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<TestSession> {
        // true asks the loader to resume; the section selection keeps its default value.
        return TestSessionAsyncLoader(true, context = context)
    }

    override fun onLoadFinished(loader: Loader<TestSession>, data: TestSession?) {

        if (!wasCalled)
            return

        data?.run {
            eventsListener?.onSessionAvailable(data)
        }
        // Reset even when data is null, so a repeated delivery is not forwarded.
        wasCalled = false
    }

    override fun onLoaderReset(loader: Loader<TestSession>) { }

    companion object {
        private const val LOADER_ID = 1110
    }
}
