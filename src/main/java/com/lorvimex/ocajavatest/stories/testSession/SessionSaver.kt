/*
 * Saves a test session either so it can be resumed later or as finished.
 */
package com.lorvimex.ocajavatest.stories.testSession

interface SessionSaver {
    fun saveForResume(session: TestSession)
    fun saveAsFinished(session: TestSession)
}
