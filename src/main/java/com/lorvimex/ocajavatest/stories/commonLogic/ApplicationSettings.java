/*
 * Stores a one-time flag in the default shared preferences, recording that the fast-access
 * dashboard dialog was seen. The flag reads false until sawFastAccessDialog sets it.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

import android.content.Context;
import android.preference.PreferenceManager;

public class ApplicationSettings {

    public static final String SAW_FAST_ACCESS_DASH_BOARD = "SawFastAccessDashBoard";

    public static boolean didSawFastAccessDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SAW_FAST_ACCESS_DASH_BOARD, false);
    }

    public static void sawFastAccessDialog(Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so an
        // immediate didSawFastAccessDialog call already returns true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SAW_FAST_ACCESS_DASH_BOARD, true).apply();
    }

}
