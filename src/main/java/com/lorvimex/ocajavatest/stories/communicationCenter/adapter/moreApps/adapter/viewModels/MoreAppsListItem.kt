package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels

/**
 * One row of the more-apps list; the type picks the row kind, and the enum ordinal is the view
 * type.
 */
class MoreAppsListItem(val type: Type, val name: String?, val packageName: String?) {

    enum class Type {
        Application, Company, SpaceBetweenCompanies
    }
}
