/*
 * Base for app-list sources, holding the Context that subclasses pass to MoreAppsPreferences
 * calls.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider;

import android.content.Context;

public abstract class AppInfoExtractor {
    protected final Context mContext;

    protected AppInfoExtractor(Context context) {
        this.mContext = context;
    }
}
