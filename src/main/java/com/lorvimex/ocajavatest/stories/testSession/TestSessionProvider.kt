/*
 * Lets a session source load a test session and hand it to its listener when ready.
 */
package com.lorvimex.ocajavatest.stories.testSession

interface TestSessionProvider {
    fun load()
    var eventsListener: Events?

    interface Events {
        fun onSessionAvailable(session: TestSession)
    }
}
