/*
 * Stores when the pro ad was last shown, in preferences, and gives it the turn when that time is
 * not later than the product ad's.
 */
package com.lorvimex.ocajavatest.stories.selfAds;

import android.content.Context;

import com.lorvimex.ocajavatest.util.preferences.BasePreferences;

import java.util.Calendar;

class ProVersionAdTime {

    private static final String PRO_AD_SHOWN_TIME = "ProAdShownTime";
    private Context mContext;
    private long mShownTime;

    ProVersionAdTime( Context context ) {
        mContext = context;
        // This value is read only here, and 0 means never shown. updateLastShownTime does not
        // refresh it.
        mShownTime = BasePreferences.getPreferences( context ).getLong( PRO_AD_SHOWN_TIME, 0 );
    }

    boolean shouldShowPro( ProductVersionAdTime productAdTime ) {
        // Equal times, such as both 0, favour the pro ad.
        return mShownTime <= productAdTime.getShownTime();
    }

    void updateLastShownTime() {
        BasePreferences
                .getPreferences( mContext )
                .edit()
                .putLong( PRO_AD_SHOWN_TIME, Calendar.getInstance().getTimeInMillis() )
                .apply();
    }
}
