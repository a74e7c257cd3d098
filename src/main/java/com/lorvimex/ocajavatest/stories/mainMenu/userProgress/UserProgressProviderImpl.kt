/*
 * Connects a LoaderManager to the progress screen. loadUserProgress restarts the loader with id
 * 108; restarting drops any earlier loader with that id and makes onCreateLoader build a new
 * UserProgressLoader. The finished view model is forwarded to eventsListener. If no listener is
 * set when loading finishes, the result is discarded.
 */
package com.lorvimex.ocajavatest.stories.mainMenu.userProgress

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import android.util.Log

import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressProvider
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressViewModel

internal class UserProgressProviderImpl(private val context: Context, private val loaderManager: LoaderManager) : UserProgressProvider, LoaderManager.LoaderCallbacks<UserProgressViewModel> {
    companion object {
        private const val TAG = "UserProgressProviderImpl"
    }

    override var eventsListener: UserProgressProvider.Events? = null

    override fun loadUserProgress() {
        Log.d(TAG, "Loading user progress")
        loaderManager.restartLoader(108, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<UserProgressViewModel> {
        return UserProgressLoader(context)
    }

    override fun onLoadFinished(loader: Loader<UserProgressViewModel>, data: UserProgressViewModel) {
        Log.d(TAG, "Finished loading user progress")
        eventsListener?.onUserProgressAvailable(data)
    }

    /**
     * No reference to the loader's data is kept here, so nothing needs releasing on reset.
     */
    override fun onLoaderReset(loader: Loader<UserProgressViewModel>) {

    }
}
