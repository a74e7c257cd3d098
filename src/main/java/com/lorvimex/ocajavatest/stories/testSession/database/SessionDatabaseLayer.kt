/*
 * Contract for recording whether a test session has been saved.
 */
package com.lorvimex.ocajavatest.stories.testSession.database

interface SessionDatabaseLayer {
    var hasSessionSaved: Boolean
}
