/*
 * Row holder for an application entry: it shows the item's name and reports taps to an Events
 * listener with the row's current adapter position.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter

import android.view.View
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem

class ApplicationViewHolder (
            itemView: View,
            private val listener: Events
        ) : MoreAppsViewHolder(itemView) {

    private val appTitle: TextView = itemView.findViewById(R.id.textView)

    init {
        // Set once per holder; because adapterPosition is read at click time, a recycled holder
        // reports the row it is currently bound to.
        itemView.setOnClickListener {
            listener.onApplicationSelected(adapterPosition)
        }
    }

    interface Events {
        fun onApplicationSelected(position: Int)
    }

    override fun show(listItem: MoreAppsListItem) {
        appTitle.text = listItem.name
    }
}
