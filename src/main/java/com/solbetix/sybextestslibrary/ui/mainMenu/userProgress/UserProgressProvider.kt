/*
 * A loader that hands a UserProgressViewModel to the registered eventsListener through
 * onUserProgressAvailable.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

interface UserProgressProvider {
    interface Events {
        fun onUserProgressAvailable(viewModel: UserProgressViewModel)
    }

    var eventsListener: Events?
    fun loadUserProgress()

}
