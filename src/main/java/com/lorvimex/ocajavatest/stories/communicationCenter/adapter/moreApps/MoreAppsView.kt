/*
 * Lets the presenter toggle the screen's loading indicator and hand over the items to display.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem

interface MoreAppsView {
    fun showApps(applications: List<MoreAppsListItem>)
    var isLoadingProgressVisible: Boolean
}
