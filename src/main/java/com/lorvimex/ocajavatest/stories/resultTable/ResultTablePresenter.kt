/*
 * Wires a sessions provider to the result table view and forwards each delivered session list
 * straight to the view.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.stories.resultTable.loader.ResultsTestSessionsProvider

internal class ResultTablePresenter(private val provider: ResultsTestSessionsProvider,
                           private val view: ResultTableView) : ResultsTestSessionsProvider.Events {

    init {
        // This is set before any request because the providers here discard results when
        // eventsListener is null.
        provider.eventsListener = this
    }

    fun showSessions() {
       provider.getAllTestSessions()
    }

    override fun onTestSessionsAvailable(testSessions: List<TestSessionEntity>) {
        view.showSessions(testSessions)
    }
}
