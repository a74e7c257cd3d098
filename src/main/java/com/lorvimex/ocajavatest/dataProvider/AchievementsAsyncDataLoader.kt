/*
 * Loads achievements off the main thread with the support loader framework. It applies their
 * stored visibility, counts the open ones, sorts them, and hands back the list and the count
 * together in one response.
 */
package com.lorvimex.ocajavatest.dataProvider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader

import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl
import com.lorvimex.ocajavatest.achievements.AchievementsTable
import com.lorvimex.ocajavatest.achievements.models.Achievement

class AchievementsAsyncDataLoader(context: Context): AsyncTaskLoader<AchievementsAsyncLoaderResponse>(context) {

    override fun loadInBackground(): AchievementsAsyncLoaderResponse? {
        val response = AchievementsAsyncLoaderResponse()
        val achievementsTable = AchievementsTable(context)
        achievementsTable.loadAchievements()
        val achievements: MutableList<Achievement> = achievementsTable.achievements
        // Visibility is applied before counting, so openedCount reflects the stored open state.
        AchievementsPreferencesImpl(context).applyVisibility(achievements)

        val openedCount = achievements.count { it.isOpen }
        achievements.sort()

        response.setAchievements(achievements,openedCount)

        return response
    }

    override fun deliverResult(data: AchievementsAsyncLoaderResponse?) {
        // Results that arrive after the loader was stopped are dropped.
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        // Every start forces a fresh load, and no earlier result is kept.
        forceLoad()
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
    }
}
