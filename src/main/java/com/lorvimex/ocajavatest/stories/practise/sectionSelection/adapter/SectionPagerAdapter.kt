/*
 * Supplies one SectionSelectionFragment per tab and passes each fragment its Type and the
 * exams-only flag. The Sections tab always comes first. The Filters tab is added only when
 * showOnlyExams is false, so the pager has either two pages or one. Each tab title is the name of
 * its enum constant.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.SectionSelectionFragment

class SectionPagerAdapter(private val showOnlyExams: Boolean,
                          fm: FragmentManager?) : FragmentPagerAdapter(fm) {

    private val titles = mutableListOf<SectionSelectionFragment.Type>()

    init {
        titles.add(SectionSelectionFragment.Type.Sections)

        if (!showOnlyExams) {
            titles.add(SectionSelectionFragment.Type.Filters)
        }
    }

    override fun getItem(position: Int): Fragment {
        return SectionSelectionFragment.newInstance(titles[position], showOnlyExams)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].name
    }
}
