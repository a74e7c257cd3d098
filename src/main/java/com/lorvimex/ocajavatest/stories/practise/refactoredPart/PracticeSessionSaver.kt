/*
 * Contract for persisting a practice session.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

public interface PracticeSessionSaver {
    fun saveSession(session: PracticeSession)
}
