/*
 * Opens the Play Store details page for a given package by firing a VIEW intent on its store URL.
 * A null or empty package name opens nothing and is only logged as a warning.
 */
package com.lorvimex.ocajavatest.util.internet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ApplicationDetailsHelper {
    private static final String TAG = ApplicationDetailsHelper.class.getSimpleName();

    public static void showDetails(String packageName, Context context) {
        if (packageName != null && !packageName.isEmpty()) {
            final String packageNameForUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            Uri uri = Uri.parse(packageNameForUrl);
            // The system chooses whichever installed app handles this https URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Log.w(TAG, "showDetails: no package name indicated");
        }
    }
}
