/*
 * Hosts the screen that lists other applications. onCreateView inflates the layout, sets up a
 * vertical list, then creates a MoreAppsPresenter with this fragment as its view and asks it to
 * load. The presenter calls back through MoreAppsView: first it toggles the loading indicator, and
 * later it hands over the finished items, which are wrapped in a new ApplicationListsAdapter.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.ApplicationListsAdapter
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.SyncAppInfoProvider

class MoreAppsFragment : Fragment(), MoreAppsView {
    private lateinit var loadingProgress: View
    private lateinit var applicationListView: RecyclerView

    /**
     * Backing field, so the getter returns the last value set rather than reading the indicator's
     * visibility.
     */
    private var _loadingProgressVisible = false

    override var isLoadingProgressVisible: Boolean
        get() = _loadingProgressVisible
        set(value) {
            _loadingProgressVisible = value
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun showApps(applications: List<MoreAppsListItem>) {
        // When the fragment has no context, the let yields null and the list's adapter is cleared
        // instead of replaced.
        applicationListView.adapter = context?.let { ApplicationListsAdapter(applications, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_more_apps, container, false)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        applicationListView = view.findViewById(R.id.applicationContainer)
        applicationListView.layoutManager = LinearLayoutManager(view.context)

        // Both views must be assigned before this line because loadApplications immediately sets
        // isLoadingProgressVisible, which writes to loadingProgress; the presenter itself is not
        // kept in a field.
        MoreAppsPresenter(this, SyncAppInfoProvider(context!!)).loadApplications()

        return view
    }

    companion object {
        fun newInstance(): Fragment {
            return MoreAppsFragment()
        }
    }

}
