package com.lorvimex.ocajavatest.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the preference helpers that keep their values in one shared preferences file.
 */
public class BasePreferences {

    private static final String PREFERENCES_NAME = "BasePreferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
