/*
 * Declares a loader of stored test sessions whose results are pushed to a registered Events
 * listener.
 */
package com.lorvimex.ocajavatest.stories.resultTable.loader

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity

interface ResultsTestSessionsProvider {

    var eventsListener: Events?

    fun getAllTestSessions()

    interface Events {

        fun onTestSessionsAvailable(testSessions: List<TestSessionEntity>)
    }
}
