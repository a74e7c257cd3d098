/*
 * Limits self-ad refreshes to one per five hours. toUpdateSelfAds compares the current time with
 * the time selfAdsUpdated last stored through the BasePreferences helpers.
 */
package com.lorvimex.ocajavatest.util.preferences;

import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SinchronizationCron extends BasePreferences {


    private static final String SYNC_TIME_SELF_ADS = "SyncTimeSelfAds";

    public static boolean toUpdateSelfAds(Context context) {

        Calendar now = Calendar.getInstance();

        // On the first run the stored value is 0, which makes the difference span the whole epoch,
        // so an update is due.
        long lastUpdatedTime = getPreferences(context).getLong(SYNC_TIME_SELF_ADS, 0);
        long nowMillis = now.getTimeInMillis();
        long diffMillis = nowMillis - lastUpdatedTime;

        long fiveHoursInMillis = TimeUnit.HOURS.toMillis(5);
        // Exactly five hours counts as due. For example, a last update at 10:00 and a check at
        // 15:00 returns true.
        return diffMillis >= fiveHoursInMillis;
    }

    public static void selfAdsUpdated(Context context) {
        Calendar now = Calendar.getInstance();
        getEditor(context).putLong(SYNC_TIME_SELF_ADS, now.getTimeInMillis()).apply();
    }


}
