/*
 * Decides when interstitial ads may appear and which one to show, storing last-shown timestamps in
 * preferences. cantShowAds gates ads on the pro flavour and on the time the user has spent in the
 * app. toShowMoPubAd and didTimeOutEnd compare the current time with stored timestamps, using
 * windows of 4 hours and 1 hour. getAdToShow picks either the upgrade-to-pro ad or a random
 * product ad. Both getAdToShow and moPubInterstetialShown stamp the shared interstitial time, so
 * either kind of ad restarts the 1-hour timeout.
 */
package com.lorvimex.ocajavatest.stories.selfAds

import android.content.Context
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAdModel
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAds
import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial
import com.lorvimex.ocajavatest.util.preferences.BasePreferences
import com.lorvimex.ocajavatest.utilServices.AppInfoCompleter
import com.lorvimex.ocajavatest.utilServices.ApplicationTimes
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

class AdsServer : BasePreferences() {
    companion object {
        /**
         * Returns true for the pro flavour, or when getDidUserSpent2DaysInApp reports false. Only
         * a non-pro user past that mark gets false.
         */
        fun cantShowAds(context: Context): Boolean {
            val isPro = context.resources.getBoolean(R.bool.isFlavourPro)
            val applicationTimes = ApplicationTimes(context)
            val didUserSpentMoreTimeInApp = applicationTimes.getDidUserSpent2DaysInApp()
            return isPro || !didUserSpentMoreTimeInApp
        }

        private const val MB_INTERSTETIAL_LAST_SHOWN_TIME = "MbInterstetialLastShownTime"

        private const val LAST_SHOWN_MO_PUB_INTERSTETIAL = "LastShownMoPubInterstetial"
        fun toShowMoPubAd(context: Context): Boolean {
            val pref = getPreferences(context)
            val lastShownMoPubInterstetial = pref.getLong(LAST_SHOWN_MO_PUB_INTERSTETIAL, 0)
            val instance = Calendar.getInstance()
            // A missing timestamp reads as 0, so the first call returns true. For example, an ad
            // stamped 3 hours ago gives false, and one stamped 4 or more hours ago gives true.
            return instance.timeInMillis - lastShownMoPubInterstetial >= TimeUnit.HOURS.toMillis(4)
        }

        fun moPubInterstetialShown(context: Context) {
            val edit = getEditor(context)
            val instance = Calendar.getInstance()
            edit.putLong(LAST_SHOWN_MO_PUB_INTERSTETIAL, instance.timeInMillis)
                    .apply()
            // Also restarts the shared 1-hour timeout read by didTimeOutEnd, so a MoPub ad delays
            // the next self ad as well.
            updateLastShownTimeToNow(context)
        }

        const val LAST_SHOWN_INTERSTITIAL_TIME = "LastShownInterstitialTime"
        fun didTimeOutEnd(context: Context): Boolean {
            val pref = getPreferences(context)
            val lastShown = pref.getLong(LAST_SHOWN_INTERSTITIAL_TIME, 0)
            val instance = Calendar.getInstance()
            return instance.timeInMillis - lastShown >= TimeUnit.HOURS.toMillis(1)
        }

        fun selfAdInterstetialShowed(context: Context) {
            val edit = getEditor(context)
            val instance = Calendar.getInstance()
            edit.putLong(MB_INTERSTETIAL_LAST_SHOWN_TIME, instance.timeInMillis).apply()
        }

        fun getAdToShow(context: Context): InterstetialAdModel? {
            val interstetialAds = InterstetialAdsLoader.getAds(context)
            var proInterstetialModel: UpgradeProInterstetial? = null
            // With no ads loaded, the pro ad is skipped and getRandomProductAd returns null.
            if (interstetialAds != null) {
                proInterstetialModel = AppInfoCompleter
                        .getProAdd(context, interstetialAds.upgradePro)
            }
            var model: InterstetialAdModel?

            if (proInterstetialModel != null) {
                val proVersionAdTime = ProVersionAdTime(context)
                // The pro ad is chosen only when ProVersionAdTime agrees, given the product-ad
                // timing. The pro time is recorded only in this branch, while getRandomProductAd
                // records the product time.
                if (proVersionAdTime.shouldShowPro(ProductVersionAdTime(context))) {
                    proVersionAdTime.updateLastShownTime()
                    model = proInterstetialModel
                } else {
                    model = getRandomProductAd(context, interstetialAds)
                }
            } else {
                model = getRandomProductAd(context, interstetialAds)
            }

            // This is stamped even when model is null, so a call that finds no ad still starts the
            // 1-hour timeout.
            AdsServer.updateLastShownTimeToNow(context)
            return model
        }

        private fun updateLastShownTimeToNow(context: Context) {
            val edit = getEditor(context)
            val instance = Calendar.getInstance()
            edit.putLong(LAST_SHOWN_INTERSTITIAL_TIME, instance.timeInMillis).apply()
        }

        private fun getRandomProductAd(
                context: Context, interstetialAds: InterstetialAds?): InterstetialAdModel? {
            val productVersionAdTime = ProductVersionAdTime(context)
            // The time is recorded before any choice is made, so it moves even when
            // interstetialAds is null and nothing is returned.
            productVersionAdTime.updateLastShownTime()

            val currentTime = Calendar.getInstance().timeInMillis

            // Seeded with the current millisecond. The index falls in 0 until products.size; for
            // example, 3 products give 0, 1 or 2.
            val random = Random(currentTime)
            var model: InterstetialAdModel? = null
            if (interstetialAds != null) {
                val randomNumberInInterval = random.nextInt(interstetialAds.products.size)
                model = interstetialAds.products[randomNumberInInterval]
            }
            return model
        }

    }
}
