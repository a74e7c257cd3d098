/*
 * Loads every stored test session off the main thread, newest first by takingTimeMilliseconds, and
 * caches the last result. Starting delivers the cache at once and reloads only when there is no
 * cache or the content changed, and reset drops the cache.
 */
package com.lorvimex.ocajavatest.stories.resultTable.loader

import android.content.Context
import android.support.v4.content.AsyncTaskLoader

import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity

class TestTakingLoader(context: Context) : AsyncTaskLoader<List<TestSessionEntity>>(context) {

    private var oldData: List<TestSessionEntity>? = null


    /**
     * The list is cached even while stopped, so it can be delivered on the next start.
     */
    override fun deliverResult(data: List<TestSessionEntity>?) {
        this.oldData = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun loadInBackground(): List<TestSessionEntity>? {
        return ApplicationDatabase.getInstance(context)
                .testSessionEntityDao()
                .allSessions()
                .sortedByDescending { it.takingTimeMilliseconds }
    }

    override fun onStartLoading() {
        if (oldData != null) {
            deliverResult(oldData)
        }

        if (takeContentChanged() || oldData == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()

        onStopLoading()
        oldData = null
    }

}
