/*
 * Keeps one boolean flag in the default shared preferences that records whether the result screen
 * has been shown. resultScreenShowed sets the flag, reset clears it and isTheOldSessionFromResult
 * reads it.
 */
package com.lorvimex.ocajavatest.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ResultPreferences {

    private static final String IS_RESULT_SCREEN_SHOWED = "IsResultScreenShowed";

    public static void resultScreenShowed(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(IS_RESULT_SCREEN_SHOWED, true).apply();
    }

    public static void reset(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(IS_RESULT_SCREEN_SHOWED, false).apply();

    }

    public static boolean isTheOldSessionFromResult(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so the flag reads as not shown until resultScreenShowed has run at
        // least once.
        return preferences.getBoolean(IS_RESULT_SCREEN_SHOWED, false);
    }
}
