/*
 * Checks the upgrade screen: its four feature pages, the price placeholder shown when no price is
 * known and the store link opened by the upgrade button.
 */
package com.lorvimex.ocajavatest.stories.updatePro

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.customViews.AppAdsInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeProActivityTest {

    @Test
    fun featurePagesPlaceholderPriceAndStoreLink() {
        val menu = AppTestSupport.startLauncher()
        // Waits until the ad info has question data before starting the screen.
        AppTestSupport.waitUntil { AppAdsInfo(menu).hasQuestionInformation() }
        UpgradeProActivity.start(menu)
        val upgrade = StoreTestSupport.build<UpgradeProActivity>(shadowOf(menu).nextStartedActivity)
        AppTestSupport.settle(100)

        val pager = upgrade.findViewById<ViewPager>(R.id.container)
        // Keeping every page attached makes each page a child of the pager, so all pages' texts
        // can be read.
        pager.offscreenPageLimit = pager.adapter!!.count
        AppTestSupport.settle(50)
        // Compared as a set, so the pager's child order does not matter.
        val pages = (0 until pager.childCount).map { AppTestSupport.visibleTexts(pager.getChildAt(it)) }.toSet()
        assertEquals(setOf(
                listOf("600 questions", "Practise with every question in the full set."),
                listOf("Glossary", "Look up and search every term of the exam."),
                listOf("No ads", "Study without any ads."),
                listOf("No subscription", "Pay once and keep it.")), pages)
        // A dash stands in while no price has been loaded.
        assertEquals("-", upgrade.findViewById<TextView>(R.id.proVersionPrice).text)
        upgrade.findViewById<View>(R.id.upgradeProButton).performClick()
        // The upgrade button opens the store page of the pro package.
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvimex.ocajavatest.pro",
                shadowOf(upgrade).nextStartedActivity.dataString)
    }
}
