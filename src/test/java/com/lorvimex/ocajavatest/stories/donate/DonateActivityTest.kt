/*
 * Tests the donate screen against the shared IabHelper.store, which the test swaps for test
 * stores. With the default UNPAID store the price list is empty. With a PricedStore the list shows
 * one price per sku, and the store's purchase answer decides whether the thank-you screen starts.
 */
package com.lorvimex.ocajavatest.stories.donate

import android.support.v7.widget.RecyclerView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.stories.donate.thankYou.ThankYouDonateActivity
import com.lorvimex.ocajavatest.util.inAppBillingUtils.IabHelper
import com.lorvimex.ocajavatest.util.inAppBillingUtils.SkuDetails
import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DonateActivityTest {

    /** A test store that knows the prices; it sells only when [paid]. */
    private class PricedStore(val paid: Boolean) : IabHelper.Store {
        /**
         * The price comes from the sku text: the prefix is dropped and underscores become dots, so
         * a sku such as donate_0_5 shows as € 0.5.
         */
        override fun detailsFor(sku: String) = SkuDetails("€ ${sku.removePrefix("donate_").replace('_', '.')}")
        override fun purchase(sku: String) = paid
    }

    @After
    fun tearDown() {
        // Puts the shared store back to UNPAID, so no test store is carried into later tests.
        IabHelper.store = IabHelper.UNPAID
    }

    @Test
    fun donationsEndUnpaidUnlessTheStoreSells() {
        val menu = AppTestSupport.startLauncher()
        fun openDonate(): DonateActivity {
            DonateActivity.start(menu)
            val donate = StoreTestSupport.build<DonateActivity>(shadowOf(menu).nextStartedActivity)
            AppTestSupport.settle(100)
            return donate
        }
        // With the default store the screen lists no prices at all.
        assertEquals(0, openDonate().findViewById<RecyclerView>(R.id.containerPrices).adapter!!.itemCount)

        IabHelper.store = PricedStore(paid = false)
        var donate = openDonate()
        var buttons = donate.findViewById<RecyclerView>(R.id.containerPrices)
        assertEquals(listOf("€ 0.5", "€ 1.0", "€ 3.0", "€ 5.0", "€ 10.0", "€ 20.0"),
                (0 until buttons.adapter!!.itemCount).map { AppTestSupport.visibleTexts(buttons.getChildAt(it))[0] })
        // Each row shows its price first and its caption second; the caption checked here belongs
        // to the second row.
        assertEquals("I'm impressed, polish it further!", AppTestSupport.visibleTexts(buttons.getChildAt(1))[1])
        buttons.getChildAt(1).performClick()
        AppTestSupport.settle(50)
        // A purchase that returns false starts no activity; the only trace is the "Purchase not
        // completed" log under the DonateConnector tag.
        assertNull(shadowOf(donate).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("DonateConnector").any { it.msg.contains("Purchase not completed") })

        IabHelper.store = PricedStore(paid = true)
        donate = openDonate()
        buttons = donate.findViewById(R.id.containerPrices)
        buttons.getChildAt(5).performClick()
        AppTestSupport.settle(50)
        // A successful purchase of the last price starts the thank-you screen, and by that time
        // the donation flag is already saved in AppPreferences.
        val thankYou = StoreTestSupport.build<ThankYouDonateActivity>(shadowOf(donate).nextStartedActivity)
        assertTrue(AppPreferences.didUserDonate(thankYou))
        thankYou.findViewById<android.view.View>(R.id.welcomeButton).performClick()
        assertTrue(thankYou.isFinishing)
    }
}
