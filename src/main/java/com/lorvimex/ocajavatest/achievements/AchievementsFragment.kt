/*
 * Builds the achievements page: onCreateView inflates the layout and wraps it in an
 * AchievementsView. It passes that view, with a database provider that gets the fragment's
 * loaderManager, to an AchievementsPresenter, and loadAchievements fills the page.
 */
package com.lorvimex.ocajavatest.achievements

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.dataProvider.DatabaseAchievementsProvider

/**
 * Dashboard page with the grid of achievements and the opened/closed counts.
 */
class AchievementsFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return AchievementsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_achievements, container, false)
        // The view wrapper and the presenter live only in locals; nothing in the fragment keeps
        // them.
        val view = AchievementsView(root)
        val presenter = AchievementsPresenter(DatabaseAchievementsProvider(context, loaderManager), view)
        presenter.loadAchievements()
        return root
    }
}
