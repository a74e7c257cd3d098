package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider;

import android.content.Context;

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.adapter.viewModels.MoreAppsListItem;
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.models.GoogleAppList;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers the locally stored list at once, then asks Firebase for a fresh one and delivers that
 * too when it arrives. On a Firebase error the local list stays.
 */
public class SyncAppInfoProvider implements AppInformationProvider, FirebaseAppInfoExtractor.Events {

    private final Context mContext;
    private ProviderEvents mEventsListener;

    public SyncAppInfoProvider(Context context) {
        mContext = context;
    }

    @Override
    public void setEventsListener(ProviderEvents listener) {
        mEventsListener = listener;
    }

    @Override
    public void getApplications() {
        GoogleAppList localList = new LocalAppInfoExtractor(mContext).extract();
        mEventsListener.onApplicationsAvailable(toListItems(localList));

        new FirebaseAppInfoExtractor(this, mContext).extract();
    }

    @Override
    public void onSuccessExtractingFromFirebase(GoogleAppList googleAppList) {
        mEventsListener.onApplicationsAvailable(toListItems(googleAppList));
    }

    @Override
    public void onErrorExtractingFromFirebase() {
    }

    /**
     * Each company gives a company row followed by one row per application; a spacer row goes
     * between companies.
     */
    private List<MoreAppsListItem> toListItems(GoogleAppList googleAppList) {
        List<MoreAppsListItem> items = new ArrayList<>();
        for (GoogleAppList.Company company : googleAppList.getCompanies()) {
            if (!items.isEmpty()) {
                items.add(new MoreAppsListItem(MoreAppsListItem.Type.SpaceBetweenCompanies, null, null));
            }
            items.add(new MoreAppsListItem(MoreAppsListItem.Type.Company, company.getName(), null));
            for (GoogleAppList.Application application : company.getApplications()) {
                items.add(new MoreAppsListItem(MoreAppsListItem.Type.Application,
                        application.getName(), application.getPackageName()));
            }
        }
        return items;
    }
}
