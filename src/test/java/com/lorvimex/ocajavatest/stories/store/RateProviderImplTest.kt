/*
 * Checks that the rate-us and like-us flags of RateProviderImpl turn on when clicked and stay on
 * only for a limited time. The test ages the default shared preferences to find the 23-hour edge.
 */
package com.lorvimex.ocajavatest.stories.store

import android.app.Activity
import android.preference.PreferenceManager
import com.lorvimex.ocajavatest.StoreTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RateProviderImplTest {

    @Test
    fun rateAndFollowCountFor23Hours() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = RateProviderImpl(activity)
        fun flags() = listOf(provider.wasRateUsClicked, provider.wasLikeUsFbClicked)
        assertEquals(listOf(false, false), flags())
        provider.rateUsClicked()
        assertEquals(listOf(true, false), flags())
        provider.likeUsFbClicked()
        assertEquals(listOf(true, true), flags())
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Aged by 23 hours less one minute, both flags still hold.
        StoreTestSupport.age(preferences, TimeUnit.HOURS.toMillis(23) - 60000)
        assertEquals(listOf(true, true), flags())
        // Two more minutes bring the age to 23 hours plus one minute, and both flags clear.
        StoreTestSupport.age(preferences, 120000)
        assertEquals(listOf(false, false), flags())
    }
}
