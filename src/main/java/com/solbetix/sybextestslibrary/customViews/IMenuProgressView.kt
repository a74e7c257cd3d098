/*
 * Contract for a view that renders progress from one view model.
 */
package com.solbetix.sybextestslibrary.customViews

import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressViewModel

interface IMenuProgressView {

    fun showProgress(viewModel: UserProgressViewModel)
}
