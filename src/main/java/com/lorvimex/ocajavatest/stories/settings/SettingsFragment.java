/*
 * Loads the preference screen from XML and makes a click on the font-size entry open
 * FontSizeSettingActivity.
 */
package com.lorvimex.ocajavatest.stories.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.settings.fontSizeSettings.FontSizeSettingActivity;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.app_preferences);

        Preference fontSize = findPreference(getString(R.string.keyFontSize));
        fontSize.setOnPreferenceClickListener(preference -> {

            FontSizeSettingActivity.Companion.start(getActivity());
            // Returning true marks the click as handled.
            return true;
        });
    }
}
