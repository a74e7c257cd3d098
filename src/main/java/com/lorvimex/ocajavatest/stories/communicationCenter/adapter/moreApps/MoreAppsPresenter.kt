/*
 * Connects a MoreAppsView to an AppInformationProvider. It registers itself as the provider's
 * listener when constructed, shows the loading indicator when a load starts, and hides it and
 * passes on the list when the provider reports back.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.AppInformationProvider

class MoreAppsPresenter (
        private val view: MoreAppsView,
        private val provider: AppInformationProvider
                        ) : AppInformationProvider.ProviderEvents {

    /**
     * Registering in init puts the callback in place before any getApplications call can produce
     * results.
     */
    init {
        provider.setEventsListener(this)
    }

    internal fun loadApplications() {
        view.isLoadingProgressVisible = true
        provider.getApplications()
    }



    override fun onApplicationsAvailable(applications: List<MoreAppsListItem>) {
        view.isLoadingProgressVisible = false
        view.showApps(applications)
    }



}
