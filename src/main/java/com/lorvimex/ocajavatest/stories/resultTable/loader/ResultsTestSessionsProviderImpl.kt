/*
 * Loads all test sessions through a LoaderManager and forwards the result to eventsListener.
 * getAllTestSessions starts or reuses loader id 1, whose loader is a TestTakingLoader, and
 * onLoadFinished passes the data on only while a request is pending.
 */
package com.lorvimex.ocajavatest.stories.resultTable.loader

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity

class ResultsTestSessionsProviderImpl(private val loaderManager: LoaderManager,
                                      private val context: Context)
    : ResultsTestSessionsProvider, LoaderManager.LoaderCallbacks<List<TestSessionEntity>> {


    override var eventsListener: ResultsTestSessionsProvider.Events? = null
    /**
     * Set by each request and cleared after one delivery, so later redeliveries of cached data
     * with no new request are not forwarded.
     */
    private var wasCalled = false

    override fun getAllTestSessions() {
        wasCalled = true
        loaderManager.initLoader(1, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<TestSessionEntity>> {
        return TestTakingLoader(context)
    }

    override fun onLoadFinished(loader: Loader<List<TestSessionEntity>>,
                                data: List<TestSessionEntity>) {
        if (wasCalled) {
            eventsListener?.onTestSessionsAvailable(data)
        }
        wasCalled = false
    }

    override fun onLoaderReset(loader: Loader<List<TestSessionEntity>>) {
    }
}
