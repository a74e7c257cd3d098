// Stand-in for Crashlytics: it only writes each message to the Android log (tag "Crashlytics");
// nothing is sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
