/*
 * Supplies the pages of the communication pager. The titles list fixes both the page count and the
 * tab labels, and getItem maps each position to a fresh fragment.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.MoreAppsFragment

class CommunicationCenterAdapter(fm: FragmentManager?,
                                 private val isProVersion: Boolean) : FragmentPagerAdapter(fm) {
        /**
         * Mutable so that init can shrink it; its order must match the positions in getItem.
         */
        private val titles = mutableListOf("Reaching Us", "More apps", "Donate")
        init  {
            if(isProVersion)
            {
                // With this title removed the count is 2, so only positions 0 and 1 are requested
                // and the donate page never appears.
                titles.remove("Donate")
            }
        }

        override fun getItem(position: Int): Fragment {
            return when(position)
            {
                // FragmentPagerAdapter calls getItem only when the manager holds no fragment for
                // that position yet.
                0 -> ReachUsFragment.newInstance();
                1 -> MoreAppsFragment.newInstance();
                else -> DonateFragment.newInstance()
            }

        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
