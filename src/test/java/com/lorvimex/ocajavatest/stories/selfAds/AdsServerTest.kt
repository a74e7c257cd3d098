/*
 * Checks the timing rules of AdsServer. No ads appear before a day of use or in a pro build, and
 * interstitials are spaced an hour apart while alternating between two types. freeFlavour wraps
 * the test context with Resources that report isFlavourPro as false, so one app can play both
 * flavours. Elapsed time comes from StoreTestSupport.age applied to the preferences that hold the
 * times.
 */
package com.lorvimex.ocajavatest.stories.selfAds

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.preference.PreferenceManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.util.preferences.BasePreferences
import com.lorvimex.ocajavatest.utilServices.ApplicationTimes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsServerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The same app as the free flavour would see it. */
    private val freeFlavour = object : ContextWrapper(context) {
        private val free = object : Resources(context.assets, context.resources.displayMetrics, context.resources.configuration) {
            // Only the isFlavourPro flag is forced to false; every other boolean resource is read
            // through unchanged.
            override fun getBoolean(id: Int) = id != R.bool.isFlavourPro && super.getBoolean(id)
        }

        override fun getResources() = free
    }

    @Test
    fun adsWaitForTheFirstDayAndNeverShowInPro() {
        // Records the first open, from which the one-day wait is counted.
        ApplicationTimes(context).userOpenedTheApp()
        assertTrue(AdsServer.cantShowAds(freeFlavour))
        StoreTestSupport.age(PreferenceManager.getDefaultSharedPreferences(context), TimeUnit.HOURS.toMillis(23))
        assertTrue(AdsServer.cantShowAds(freeFlavour))
        // 23 hours plus 1 reaches a full day, so the free flavour may now show ads.
        StoreTestSupport.age(PreferenceManager.getDefaultSharedPreferences(context), TimeUnit.HOURS.toMillis(1))
        assertFalse(AdsServer.cantShowAds(freeFlavour))
        // The plain context keeps the build's own flavour flag, and ads stay off for it.
        assertTrue(AdsServer.cantShowAds(context))
    }

    @Test
    fun interstitialsWaitAnHourAndTakeTurns() {
        assertTrue(AdsServer.didTimeOutEnd(context))
        // Four requests in a row alternate upgradePro and product. Asking for an ad does not
        // itself wait for the hour.
        val types = (1..4).map { AdsServer.getAdToShow(context)!!.type }
        assertEquals(listOf("upgradePro", "product", "upgradePro", "product"), types)
        assertFalse(AdsServer.didTimeOutEnd(context))
        // Serving the ads started the hour: 59 minutes later it still runs, and one minute more
        // ends it.
        StoreTestSupport.age(BasePreferences.getPreferences(context), TimeUnit.MINUTES.toMillis(59))
        assertFalse(AdsServer.didTimeOutEnd(context))
        StoreTestSupport.age(BasePreferences.getPreferences(context), TimeUnit.MINUTES.toMillis(1))
        assertTrue(AdsServer.didTimeOutEnd(context))
    }
}
