/*
 * Builds a new test session for a chosen section through a loader and passes it to the listener
 * once per load call. Without a section argument, all questions are used.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

internal class NewTestSessionProvider(
        private val context: Context,
        private val loader: LoaderManager,
        private val sectionSelection: SectionSelection = SectionSelection(SectionSelection.SectionType.AllQuestions)
) : TestSessionProvider, LoaderManager.LoaderCallbacks<TestSession> {

    override var eventsListener: TestSessionProvider.Events? = null
    /**
     * Set by load and cleared after a result, so results the loader delivers without a matching
     * load call are dropped.
     */
    private var wasCalled: Boolean = false

    override fun load() {
        wasCalled = true
        loader.restartLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<TestSession> {
        // false makes the loader build a new session rather than resume one.
        return TestSessionAsyncLoader(false, sectionSelection, context)
    }

    override fun onLoadFinished(loader: Loader<TestSession>, data: TestSession?) {
        if (!wasCalled)
            return

        data?.run {
            eventsListener?.onSessionAvailable(data)
        }
        // Cleared even when data is null, so a later redelivery is ignored until load runs again.
        wasCalled = false
    }

    override fun onLoaderReset(loader: Loader<TestSession>) { }

    companion object {
        private const val LOADER_ID = 1100
    }

}
