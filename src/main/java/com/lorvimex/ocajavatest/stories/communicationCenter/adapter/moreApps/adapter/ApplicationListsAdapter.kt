/*
 * Feeds a fixed list of MoreAppsListItem into a RecyclerView and chooses a row layout from each
 * item's type. The type's enum ordinal is the view type, so getItemViewType and onCreateViewHolder
 * must decode it the same way; onBindViewHolder then lets the chosen holder draw the item.
 * Application rows report taps back here, and the adapter opens details for that item's package
 * name.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper

class ApplicationListsAdapter (
                                      private val applications: List<MoreAppsListItem>,
                                      private val context: Context) : RecyclerView.Adapter<MoreAppsViewHolder>(),
    ApplicationViewHolder.Events
{
    override fun getItemViewType(position: Int): Int {
        // Encodes the row kind as the enum ordinal; onCreateViewHolder turns it back into the
        // constant.
        return applications[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreAppsViewHolder {
        // values()[viewType] reverses ordinal, so an item whose type is the first declared
        // constant yields view type 0 and maps back to that same constant here.
        return when (MoreAppsListItem.Type.values()[viewType]) {
            // Only application rows receive the adapter as their click listener; company and
            // spacer rows do not react to taps.
            MoreAppsListItem.Type.Application -> ApplicationViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_application, parent, false),
                    this
            )
            MoreAppsListItem.Type.Company -> CompanyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_more_apps_company, parent, false)
            )
            MoreAppsListItem.Type.SpaceBetweenCompanies -> SpaceCompaniesViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_more_apps_space_companies, parent, false)
            )

        }
    }

    override fun onBindViewHolder(holder: MoreAppsViewHolder, position: Int) {
        holder.show(applications[position])
    }

    override fun getItemCount(): Int {
        return applications.size
    }

    // The position comes from the holder's adapterPosition and indexes the same list the rows were
    // bound from.
    override fun onApplicationSelected(position: Int) {
        ApplicationDetailsHelper.showDetails(applications[position].packageName, context)
    }
}
