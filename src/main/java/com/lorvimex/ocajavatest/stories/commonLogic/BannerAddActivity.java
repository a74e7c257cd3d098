/*
 * Serves as a base activity that shows or hides the optional self-promotion banner, depending on
 * whether ads may be shown. Subclasses call setUpBanner themselves.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.customViews.BannerUpgradeProView;
import com.lorvimex.ocajavatest.stories.selfAds.AdsServer;

public abstract class BannerAddActivity extends AppCompatActivity {

    private static final String TAG = "BannerAddActivity";
    @Nullable
    private BannerUpgradeProView mBannerSelfAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the subclass sets its content view, since it looks the banner up by id.
     */
    protected void setUpBanner() {
        // May be null when the subclass layout has no bannerSelfAds view. Every use below is
        // guarded, so such layouts still work.
        mBannerSelfAds = findViewById(R.id.bannerSelfAds);
        // When ads are blocked, the banner is hidden explicitly and the method returns early, so
        // show is never reached.
        if (AdsServer.Companion.cantShowAds(this)) {
            if (mBannerSelfAds != null) {
                mBannerSelfAds.hide();
            }
            return;
        }

        if (mBannerSelfAds != null) {
            mBannerSelfAds.show();
        }
    }

}
