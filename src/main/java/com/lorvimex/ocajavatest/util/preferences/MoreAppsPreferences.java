/*
 * Supplies the list of other apps as a GoogleAppList, cached as JSON in the default shared
 * preferences. On a call with nothing cached, it parses the bundled raw resource app_list with
 * Gson, writes that list back to the cache and returns it. Later calls parse the cached string
 * instead. saveUpdatedAppList replaces the cached JSON, so whatever is stored there is what
 * getAppList returns next.
 */
package com.lorvimex.ocajavatest.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.models.GoogleAppList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoreAppsPreferences {

    private static final String MORE_APPS_LIST = "MoreAppsList";

    public static GoogleAppList getAppList(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String appListString = preferences.getString(MORE_APPS_LIST, null);
        if (appListString == null) {
            InputStream inputStream = context.getResources().openRawResource(R.raw.app_list);
            GoogleAppList googleAppList = null;
            // The reader, and with it the stream, is closed once the list is parsed.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                googleAppList = new Gson().fromJson(reader, GoogleAppList.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Caching the bundled list means the raw resource is read only while the preference is
            // absent.
            saveUpdatedAppList(context, new Gson().toJson(googleAppList));
            return googleAppList;
        } else {
            // The cached JSON is parsed again on every call, so each caller receives a new object.
            return new Gson().fromJson(appListString, GoogleAppList.class);
        }
    }

    /**
     * Overwrites the cached JSON that getAppList reads, and apply writes it asynchronously.
     */
    public static void saveUpdatedAppList(Context context, String appList) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(MORE_APPS_LIST, appList).apply();
    }
}
