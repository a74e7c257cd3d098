/*
 * Keeps the product ad's last shown time in preferences under its own key. It exposes the value
 * read at construction so that ProVersionAdTime can compare against it.
 */
package com.lorvimex.ocajavatest.stories.selfAds;

import android.content.Context;

import com.lorvimex.ocajavatest.util.preferences.BasePreferences;

import java.util.Calendar;

class ProductVersionAdTime {

    private static final String PRODUCT_AD_SHOWN_TIME = "ProductAdShownTime";
    private Context mContext;
    private final long mShownTime;

    ProductVersionAdTime( Context context ) {
        mContext = context;
        mShownTime = BasePreferences.getPreferences( context ).getLong( PRODUCT_AD_SHOWN_TIME, 0 );
    }

    long getShownTime() {
        return mShownTime;
    }

    /**
     * getShownTime on this instance still returns the old value afterwards, because the field is
     * final and read only in the constructor.
     */
    void updateLastShownTime() {
        BasePreferences
                .getPreferences( mContext )
                .edit()
                .putLong( PRODUCT_AD_SHOWN_TIME, Calendar.getInstance().getTimeInMillis() )
                .apply();
    }
}
