/*
 * Reads the app list synchronously from MoreAppsPreferences, the store FirebaseAppInfoExtractor
 * writes after a successful download, with no network access.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider;

import android.content.Context;

import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.models.GoogleAppList;
import com.lorvimex.ocajavatest.util.preferences.MoreAppsPreferences;

public class LocalAppInfoExtractor extends AppInfoExtractor {
    LocalAppInfoExtractor(Context context) {
        super(context);
    }

    GoogleAppList extract() {
        return MoreAppsPreferences.getAppList(mContext);
    }
}
