/*
 * Common base for every row holder, so the adapter can bind any item type through a single show
 * call.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem

abstract class MoreAppsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each subclass decides which fields of the item it displays; spacer rows display none.
     */
    abstract fun show(listItem: MoreAppsListItem)

}
