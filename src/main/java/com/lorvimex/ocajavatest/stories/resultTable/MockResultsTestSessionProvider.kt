/*
 * Builds ten sample test sessions with an empty first argument, dated one day apart from ten days
 * ago, and hands them synchronously to eventsListener; if no listener is set, the list is simply
 * discarded.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.stories.resultTable.loader.ResultsTestSessionsProvider
import java.util.ArrayList
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

internal class MockResultsTestSessionProvider : ResultsTestSessionsProvider {
    override var eventsListener: ResultsTestSessionsProvider.Events? = null


    override fun getAllTestSessions() {
        val sessions = ArrayList<TestSessionEntity>()
        val aDayTimeMillis = TimeUnit.DAYS.toMillis(1L)

        var timeMills = Calendar.getInstance().timeInMillis - TimeUnit.DAYS.toMillis(10L)



        for (i in 1..10) {
            // nextInt(90) yields 0 to 89, so a score of 90 or more never appears.
            val result = Random().nextInt(90)
            val session = TestSessionEntity("", timeMills, result)
            sessions.add(session)
            timeMills += aDayTimeMillis
        }
        eventsListener?.onTestSessionsAvailable(sessions)
    }
}
