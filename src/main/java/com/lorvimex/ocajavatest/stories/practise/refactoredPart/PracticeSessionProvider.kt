package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import com.solbetix.sybextestslibrary.ui.SectionSelection

interface PracticeSessionProvider {
    fun loadSession(selection: SectionSelection)
    var eventsListener: Events?

    interface Events {
        // Receives the session loaded for the selection last passed to loadSession.
        fun inProgressSessionAvailable(session: PracticeSession)
    }
}
