/*
 * Follows the self-ads data from the shipped raw file into the upgrade info and through a refresh
 * from a SelfAds.json served from Storage. It then checks the banner and both interstitial
 * screens. StoreTestSupport serves the file and ages the stored times so a recreated menu finds a
 * refresh due; tearDown stops the serving. AppAdsInfo reads the current upgrade figures, and the
 * local interstitial() starts the ad activity and builds it from its intent.
 */
package com.lorvimex.ocajavatest.stories.selfAds

import android.view.View
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.customViews.AppAdsInfo
import com.lorvimex.ocajavatest.stories.mainMenu.MainMenuActivity
import com.lorvimex.ocajavatest.stories.updatePro.UpgradeProActivity
import com.lorvimex.ocajavatest.util.preferences.BasePreferences
import com.lorvimex.ocajavatest.util.preferences.SinchronizationCron
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SelfAdsTest {

    @After
    fun tearDown() = StoreTestSupport.stopServing()

    @Test
    fun refreshedAdsFillTheInterstitialsAndTheUpgradeInfo() {
        // Refreshed just now: this start fills the upgrade info from the shipped raw/self_ads.
        SinchronizationCron.selfAdsUpdated(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(MainMenuActivity::class.java, AppTestSupport.launchIntent()).setup()
        // 600 is the pro question count that start puts into the upgrade info, and the wait covers
        // its asynchronous load.
        AppTestSupport.waitUntil { AppAdsInfo(controller.get()).proQuestionsCount == 600 }

        // Five hours later the menu refreshes SelfAds.json from Storage, and the upgrade info follows it.
        StoreTestSupport.serveFromStorage("SelfAds.json" to """{
            "productInterstetials": [{"urlImage": "file:///android_asset/self_ads/java_quiz.png", "appName": "Regex Trainer",
                "message": "Train regular expressions.", "packageName": "org.nordwind.regex"}],
            "upgradeProInterstetials": [{"urlImage": "file:///android_asset/self_ads/upgrade_pro.png",
                "lightVersionPackageName": "com.lorvimex.ocajavatest", "proVersionPackageName": "org.nordwind.ocapro",
                "productName": "OCA Pro", "currentValue": 20, "proVersionValue": 900}]}""")
        // Five hours older makes the refresh due, so recreating the menu fetches the served file.
        StoreTestSupport.age(BasePreferences.getPreferences(controller.get()), TimeUnit.HOURS.toMillis(5))
        val menu = controller.recreate().get()
        AppTestSupport.waitUntil { AppAdsInfo(menu).proQuestionsCount == 900 }
        assertEquals("org.nordwind.ocapro", AppAdsInfo(menu).proPackageName)
        // The fetched file is kept in filesDir, where later reads find the new product entry.
        assertTrue(File(menu.filesDir, "SelfAds.json").readText().contains("Regex Trainer"))

        // The banner follows AdsServer (this build is pro, so it stays hidden); a tap opens the upgrade.
        val banner = menu.findViewById<View>(R.id.bannerSelfAds)
        // The banner is gone exactly when AdsServer refuses ads, so the check holds for either
        // flavour.
        assertEquals(AdsServer.cantShowAds(menu), banner.visibility == View.GONE)
        banner.performClick()
        assertEquals(UpgradeProActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        // Starts the interstitial from the menu and builds it from the intent the menu fired.
        // settle(50) gives the screen time to fill from the ad data.
        fun interstitial(): MbInterstetialAdActivity {
            MbInterstetialAdActivity.start(menu)
            val ad = StoreTestSupport.build<MbInterstetialAdActivity>(shadowOf(menu).nextStartedActivity)
            AppTestSupport.settle(50)
            return ad
        }
        val upgrade = interstitial()
        // The texts come from the served upgrade entry: currentValue 20 and proVersionValue 900
        // with its product name.
        assertEquals(listOf("Close", "OCA Pro", "You have ", "20", " questions.", "OCA Pro", "has ", "900", " questions.", "Upgrade to Pro"),
                AppTestSupport.visibleTexts(upgrade.findViewById(R.id.container)))
        upgrade.findViewById<View>(R.id.upgradeProButton).performClick()
        // The button opens the store page of the served pro package and closes the ad.
        assertEquals("https://play.google.com/store/apps/details?id=org.nordwind.ocapro", shadowOf(upgrade).nextStartedActivity.dataString)
        assertTrue(upgrade.isFinishing)

        // The second interstitial is a product ad because the ad types alternate, and it shows the
        // served message.
        val product = interstitial()
        assertEquals(listOf("Close", "Train regular expressions.", "Download"), AppTestSupport.visibleTexts(product.findViewById(R.id.container)))
        product.findViewById<View>(R.id.downloadApp).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=org.nordwind.regex", shadowOf(product).nextStartedActivity.dataString)
        assertTrue(product.isFinishing)
    }
}
