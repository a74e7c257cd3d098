/*
 * Supplies the three result pages and their tab titles. The count and titles come from the screens
 * list, and getItem maps each position to a fragment created with sessionId. sessionId is read
 * when a page is created, so it must be set before the adapter is attached.
 */
package com.lorvimex.ocajavatest.stories.result

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.lorvimex.ocajavatest.stories.result.analysis.TestAnalysisFragment
import com.lorvimex.ocajavatest.stories.result.percents.ResultsPercentsFragment
import com.lorvimex.ocajavatest.stories.result.questionNumbers.QuestionNumbersFragment

class ResultsScreenPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The order of these titles must match the SCREEN_ position constants below.
     */
    private val screens = listOf("Result", "Questions", "Analysis")

    var sessionId: Int = -1

    override fun getItem(position: Int): Fragment? {
        var fragment: Fragment? = null
        when (position) {
            SCREEN_1 -> fragment = ResultsPercentsFragment.newInstance(sessionId)
            SCREEN_2 -> fragment = QuestionNumbersFragment.newInstance(sessionId)
            SCREEN_3 -> fragment = TestAnalysisFragment.newInstance(sessionId)
        }
        // A position outside 0 to 2 falls through the when and returns null.
        return fragment
    }

    override fun getCount(): Int {
        return screens.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return screens[position]
    }

    companion object {

        private const val SCREEN_1 = 0
        private const val SCREEN_2 = 1
        private const val SCREEN_3 = 2
    }
}
