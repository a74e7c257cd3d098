package com.lorvimex.ocajavatest.stories.mainMenu;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences;
import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.commonLogic.AnalyticsDialogFragment;

/**
 * Dialog thanking existing buyers; it closes itself after ten seconds or on a tap.
 */
public class ThankYouDialog extends AnalyticsDialogFragment implements View.OnClickListener {
    private Runnable mRunnable;
    private Handler mHandler;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_thank_you, container, false);
        v.setOnClickListener(this);
        // The runnable is kept in a field so onClick can remove the same instance from the
        // handler.
        // State loss is allowed because the app may be in the background when the ten seconds end.
        mRunnable = () -> dismissAllowingStateLoss();
        mHandler = new Handler();
        // 10000 ms, so the dialog dismisses itself after ten seconds if untouched.
        mHandler.postDelayed(mRunnable, 10000);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The view goes on back press and on rotation; the pending dismiss goes with it.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    @Override
    protected String getScreenName() {
        return "Thank your for already buyers";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marked as seen on every resume, not only the first time the dialog shows.
        AppPreferences.INSTANCE.userSawThankYouMessage(getContext());
    }

    @Override
    public void onClick(View view) {
        // The handler is null only if a click arrives before onCreateView has run.
        if(mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        dismiss();
    }
}
