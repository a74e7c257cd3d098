/*
 * Builds the user-progress view model off the main thread as an Android AsyncTaskLoader. Each
 * background load creates a session provider and hands it to UserProgress. A result is delivered
 * only while the loader is started, and starting forces a new load when content changed or
 * mOldData is null.
 */
package com.lorvimex.ocajavatest.stories.mainMenu.userProgress

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import android.util.Log

import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgress
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressViewModel

class UserProgressLoader(context: Context) : AsyncTaskLoader<UserProgressViewModel>(context) {
    companion object {
        private const val TAG = "UserProgressLoader"
    }

    private var mOldData: UserProgressViewModel? = null

    /**
     * Each load builds a fresh provider, so the database and question-file reads are repeated on
     * every load rather than reused.
     */
    override fun loadInBackground(): UserProgressViewModel? {
        Log.d(TAG, "Calculating user progress")
        val testProvider = AllTestSessionProviderImpl(context)
        return UserProgress(testProvider, context).viewModel
    }

    /**
     * A result that arrives after the loader was stopped is dropped instead of being passed to the
     * callbacks.
     */
    override fun deliverResult(data: UserProgressViewModel?) {
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        if (takeContentChanged() || mOldData == null) {
            forceLoad();
        }
    }

    /**
     * The base reset runs first, then any load in progress is stopped and the held reference
     * cleared.
     */
    override fun onReset() {
        super.onReset();
        onStopLoading();
        this.mOldData = null;
    }
}
