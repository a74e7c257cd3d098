/*
 * Supplies the four dashboard pages (profile, results, achievements and sync) to the ViewPager,
 * with titles for the linked tabs. The title list sets the page count, so each title's index must
 * match its fragment case in getItem.
 */
package com.lorvimex.ocajavatest.stories.dashboard

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.lorvimex.ocajavatest.achievements.AchievementsFragment
import com.lorvimex.ocajavatest.stories.dashboard.profile.ProfileFragment
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.SynchronisationFragment
import com.lorvimex.ocajavatest.stories.resultTable.ResultsFragment

class DashboardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles: MutableList<String> = mutableListOf("Profile", "Results", "Achievements")
    init {
        titles.add("Sync")
    }

    /**
     * Each position builds a new fragment through its newInstance, and positions beyond 3 yield
     * null.
     */
    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> ProfileFragment.newInstance()
            1 -> ResultsFragment.newInstance()
            2 -> AchievementsFragment.newInstance()
            3 -> SynchronisationFragment.newInstance()
            else -> null
        }

    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Position must lie within 0..3, or the list lookup throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
