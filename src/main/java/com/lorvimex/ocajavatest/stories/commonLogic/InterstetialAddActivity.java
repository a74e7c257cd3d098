/*
 * Serves as a base activity that launches the full-screen self-ad only when ads are allowed and
 * the ad timeout has ended.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorvimex.ocajavatest.stories.selfAds.AdsServer;
import com.lorvimex.ocajavatest.stories.selfAds.MbInterstetialAdActivity;

public abstract class InterstetialAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both checks must pass. If ads are blocked, or the timeout has not yet ended, the call does
     * nothing.
     */
    protected void showFullScreenAdd() {
        if (AdsServer.Companion.cantShowAds(this)) {
            return;
        }

        if (AdsServer.Companion.didTimeOutEnd(this)) {
            MbInterstetialAdActivity.start(this);
        }

    }

}
