package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter

import android.view.View

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem

/**
 * Row that only adds a gap between company groups.
 */
class SpaceCompaniesViewHolder (itemView: View) : MoreAppsViewHolder(itemView) {
    override fun show(listItem: MoreAppsListItem) {
        // A spacer row has no content to bind
    }
}
