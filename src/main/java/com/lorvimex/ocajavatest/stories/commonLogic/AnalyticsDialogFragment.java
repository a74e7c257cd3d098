/*
 * Serves as a base dialog fragment that, each time it resumes, records through AppPreferences that
 * the user saw the thank-you message. Subclasses must supply getScreenName.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

import android.support.v4.app.DialogFragment;

import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences;

public abstract class AnalyticsDialogFragment extends DialogFragment {

    public AnalyticsDialogFragment() {
        super();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPreferences.INSTANCE.userSawThankYouMessage(getContext());
    }

    protected abstract String getScreenName();
}
