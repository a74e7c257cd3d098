/*
 * Builds the results page: the inflated layout goes into a ResultTableView. A ResultTablePresenter
 * reads sessions from ResultsTestSessionsProviderImpl, built with the fragment's loaderManager,
 * and shows them when showSessions is called.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.resultTable.loader.ResultsTestSessionsProviderImpl

/**
 * Dashboard page with the chart and table of all saved test sessions.
 */
class ResultsFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return ResultsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_results, container, false)
        val resultTableView = ResultTableView(view)
        // context!! throws if the fragment is not attached to a host.
        val provider = ResultsTestSessionsProviderImpl(loaderManager, context!!)
        ResultTablePresenter(provider, resultTableView).showSessions()
        return view
    }
}
