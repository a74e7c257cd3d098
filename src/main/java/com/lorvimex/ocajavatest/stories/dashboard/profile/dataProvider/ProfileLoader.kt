/*
 * Builds a Profile off the main thread from the user's test progress and caches the last result so
 * a restarted loader can show it at once. loadInBackground rates the correct-answer count against
 * the question total to get a level, maps that level to an avatar and computes progress toward the
 * next level. deliverResult caches every result but passes it on only while the loader is started.
 * onStartLoading reloads when content changed or nothing is cached, and onReset drops the cache.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader

import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgress
import com.lorvimex.ocajavatest.stories.mainMenu.userProgress.AllTestSessionProviderImpl

class ProfileLoader(context: Context) : AsyncTaskLoader<Profile>(context) {
    /**
     * Last delivered Profile, kept across stop and start and cleared only in onReset.
     */
    private var oldData: Profile? = null

    override fun loadInBackground(): Profile? {
        val allTestSessionsProvider =
                AllTestSessionProviderImpl(context)
        val viewModel = UserProgress(allTestSessionsProvider, context).viewModel
        // The total counts attempted, correct and remaining questions, e.g. 30 attempted, 10
        // correct and 60 remaining give 100.
        val totalCnt = viewModel.attemptedCnt + viewModel.correctAnsweredCnt + viewModel.remainingCnt
        val correctAnsweredCnt = viewModel.correctAnsweredCnt
        val calculator =
                LevelCalculator(totalCnt)
        val level = calculator.calculateLevel(correctAnsweredCnt)
        val profile = Profile()
        profile.levelName = level.name
        profile.avatarDrawableRes = LevelToDrawable.convert(level)
        profile.progressNextLevel = calculator.getProgressNextLevel(correctAnsweredCnt)
        return profile
    }

    override fun deliverResult(data: Profile?) {
        oldData = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        if (oldData != null) {
            deliverResult(oldData)
        }
        // The cached profile is delivered first, so a forced reload replaces it rather than
        // leaving the screen empty.
        if (takeContentChanged() || oldData == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        oldData = null
    }

}
