/*
 * Row holder for a company header, which shows the item's name underlined.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter

import android.text.Html
import android.view.View
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem

class CompanyViewHolder (itemView: View) : MoreAppsViewHolder(itemView) {
    private val companyName: TextView = itemView.findViewById(R.id.companyName)


    override fun show(listItem: MoreAppsListItem) {
        // Html.fromHtml converts the u tags into an underline span on the displayed text.
        companyName.text = Html.fromHtml("<u>${listItem.name}</u>")
    }
}
