/*
 * Wraps an inflated screen layout and drives its achievements page. It looks up a list, two stat
 * labels and a progress indicator once, and lays the list out as a two-column grid. Callers then
 * hand it achievements, stat texts and progress visibility through the internal methods.
 */
package com.lorvimex.ocajavatest.achievements

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

class AchievementsView(rootView: View) {
    private val mContentList: RecyclerView = rootView.findViewById(R.id.contentList)
    private val mOpenedAchievements: TextView = rootView.findViewById(R.id.openedAchievements)
    private val mClosedAchievements: TextView = rootView.findViewById(R.id.topOpenAchievements)
    private val mLoadingProgress: View = rootView.findViewById(R.id.loadingProgress)

    init {
        mContentList.layoutManager = GridLayoutManager(rootView.context, 2)
    }

    internal fun showAchievements(achievements: MutableList<Achievement>) {
        // Each call builds a fresh adapter, so the whole grid is replaced rather than updated in
        // place.
        mContentList.adapter = AchievementsAdapter(achievements)
    }

    internal fun showStats(opened: String, closed: String) {
        mOpenedAchievements.text = opened
        mClosedAchievements.text = closed
    }

    internal fun showLoadProgress() {
        mLoadingProgress.visibility = View.VISIBLE
    }

    internal fun hideLoadProgress() {
        mLoadingProgress.visibility = View.GONE
    }
}
