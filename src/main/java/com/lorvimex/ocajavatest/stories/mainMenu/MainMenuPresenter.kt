/*
 * Presenter between a user-progress provider and the menu: it registers itself for the provider's
 * callback on construction. It shows the loading indicator when showUserProgress starts a load.
 * When data arrives, it hides the indicator and hands the view model to the progress view.
 */
package com.lorvimex.ocajavatest.stories.mainMenu

import com.solbetix.sybextestslibrary.customViews.IMenuProgressView
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressProvider
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressViewModel

class MainMenuPresenter(private val progressProvider: UserProgressProvider,
                        private val view: MainMenuView,
                        private val progressView: IMenuProgressView)
    : UserProgressProvider.Events {

    init {
        progressProvider.eventsListener = this
    }

    fun showUserProgress() {
        view.isLoadingProgressVisible = true
        progressProvider.loadUserProgress()
    }

    override fun onUserProgressAvailable(viewModel: UserProgressViewModel) {
        view.isLoadingProgressVisible = false
        progressView.showProgress(viewModel)
    }
}
