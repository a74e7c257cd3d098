/*
 * Records when an interstitial ad was last shown, in the default shared preferences. It also
 * reports whether that moment lies within the last 30 minutes; the check is a rolling 30-minute
 * window, not a calendar day.
 */
package com.lorvimex.ocajavatest.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

class AddPreferences {

    private static final String CURRENT_DATE = "CurrentDate";

    public static void interstetialAddShowed(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Stores epoch milliseconds under CurrentDate, and apply writes the value asynchronously.
        editor.putLong(CURRENT_DATE, now).apply();
    }

    public static boolean wasInterstetialAddShowedToday(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // If nothing was ever stored, the default of 0 makes the difference span the whole epoch,
        // so the method returns false.
        long adShowed = preferences.getLong(CURRENT_DATE, 0);
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();

        long diff = now - adShowed;
        return diff < TimeUnit.MINUTES.toMillis(30);
    }

}
