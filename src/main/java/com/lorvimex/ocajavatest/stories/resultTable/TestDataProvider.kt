/*
 * Generates seven sample sessions, dated from now forward one calendar day at a time, each with a
 * random score, and delivers them synchronously to eventsListener.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.stories.resultTable.loader.ResultsTestSessionsProvider
import java.util.ArrayList
import java.util.Calendar
import java.util.Random

class TestDataProvider : ResultsTestSessionsProvider {

    override var eventsListener: ResultsTestSessionsProvider.Events? = null


    override fun getAllTestSessions() {
        val testSessionList = ArrayList<TestSessionEntity>()

        var calendar = Calendar.getInstance()
        for (i in 0..6) {
            val session = TestSessionEntity(takingTimeMilliseconds = calendar.timeInMillis, percentsResult = randomPercent())
            // Every generated session gets TestSessionId 1, so review actions on any row refer to
            // the same id.
            session.TestSessionId = 1
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            testSessionList.add(session)
        }

        eventsListener?.onTestSessionsAvailable(testSessionList)
    }


    private fun randomPercent(): Int {
        val rand = Random()
        var percent = rand.nextInt(101)

        // Draws below 20 are rejected and redrawn, so every result lies in 20..100 with equal
        // odds.
        while (percent < 20) {
            percent = rand.nextInt(101)
        }
        return percent
    }
}
