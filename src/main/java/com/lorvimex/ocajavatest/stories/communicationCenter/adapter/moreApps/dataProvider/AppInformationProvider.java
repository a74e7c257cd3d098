package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider;

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem;

import java.util.List;

/**
 * Source of the more-apps rows; results arrive through the listener, possibly more than once.
 */
public interface AppInformationProvider {

    interface ProviderEvents {
        void onApplicationsAvailable(List<MoreAppsListItem> applications);
    }

    void setEventsListener(ProviderEvents listener);

    void getApplications();
}
