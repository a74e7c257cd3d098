/*
 * Wires the upgrade and close buttons found in a given root view. Upgrade passes the pro package
 * to ApplicationDetailsHelper.showDetails, and both buttons finish the hosting activity.
 */
package com.lorvimex.ocajavatest.stories.selfAds.fragments;

import android.app.Activity;
import android.view.View;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper;

public class GoProInterstetialView implements View.OnClickListener {

    private Activity mActivity;
    private String mProPackage;

    /**
     * The root must contain both button ids; otherwise findViewById returns null and setting the
     * listener throws.
     */
    GoProInterstetialView( View root, Activity activity, String proPackage ) {
        mActivity = activity;
        mProPackage = proPackage;

        root.findViewById( R.id.upgradeProButton ).setOnClickListener(this);
        root.findViewById( R.id.closeInterstetialButton ).setOnClickListener(this);
    }

    @Override
    public void onClick( View v ) {

        switch(v.getId()) {
            case R.id.upgradeProButton:

                ApplicationDetailsHelper.showDetails( mProPackage, v.getContext() );
                mActivity.finish();
                break;
            case R.id.closeInterstetialButton:
                mActivity.finish();
                break;
        }

    }
}
