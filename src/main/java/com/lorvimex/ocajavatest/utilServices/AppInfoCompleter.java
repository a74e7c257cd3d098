/*
 * A thread that loads the interstitial ads, finds the upgrade-pro entry for this app's own package
 * and passes it to AppAdsInfo.autoCompleteSelf. complete() only calls start(), so each instance
 * can run once. A second call makes Thread.start throw IllegalThreadStateException.
 */
package com.lorvimex.ocajavatest.utilServices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvimex.ocajavatest.customViews.AppAdsInfo;
import com.lorvimex.ocajavatest.stories.selfAds.InterstetialAdsLoader;
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAds;
import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial;

import java.util.List;

public class AppInfoCompleter extends Thread {

    private final Context mContext;

    public AppInfoCompleter(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        InterstetialAds interstetialAdsForThisApp = InterstetialAdsLoader.INSTANCE.getAds(mContext);

        // When the loader returns no ads, nothing is completed.
        if (interstetialAdsForThisApp != null) {
            // This can be null when no entry matches this package, and it is passed to
            // autoCompleteSelf unchanged.
            UpgradeProInterstetial thisAppAd = getProAdd(mContext, interstetialAdsForThisApp.getUpgradePro());
            AppAdsInfo appAdsInfo = new AppAdsInfo(mContext);
            appAdsInfo.autoCompleteSelf(thisAppAd);
        }

    }

    public void complete() {
        this.start();
    }

    @Nullable
    public static UpgradeProInterstetial getProAdd(@NonNull Context context, @NonNull List<UpgradeProInterstetial> ads) {
        String detailsPackageName = context.getPackageName();

        UpgradeProInterstetial thisAppAd = null;

        for (UpgradeProInterstetial add : ads) {
            if (add.isThatPackage(detailsPackageName)) {
                thisAppAd = add;
                break;
            }
        }

        return thisAppAd;
    }
}
