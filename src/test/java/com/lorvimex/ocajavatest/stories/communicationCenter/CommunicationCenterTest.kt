/*
 * Reaches the communication hub through the More dialog and checks its two tabs. The Reaching Us
 * cells must start mail, review and social-page intents. Their taps must also leave the rate and
 * like flags set in RateProviderImpl. The More apps tab is built three times, each in a fresh
 * activity, under different serving conditions. tearDown clears the serving property, so later
 * tests start without a served list.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.stories.store.RateProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunicationCenterTest {

    @After
    fun tearDown() = StoreTestSupport.stopServing()

    @Test
    fun reachUsAndMoreApps() {
        val app = RuntimeEnvironment.getApplication()
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Registers an activity that accepts SENDTO intents with mailto data before the hub opens,
        // so a handler for the email cell exists.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
                IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val hub = StoreTestSupport.build<CommunicationCenterActivity>(
                StoreTestSupport.tapInMoreMenu(AppTestSupport.startLauncher(), R.id.communicationHub))
        val tabs = hub.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Reaching Us", "More apps"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        fun tapCell(id: Int): Intent {
            // The click goes to the inner text view of the cell, and the intent it starts is read
            // back from the shadow activity.
            hub.findViewById<View>(id).findViewById<View>(R.id.buttonTextTextView).performClick()
            return shadowOf(hub).nextStartedActivity
        }
        val mail = tapCell(R.id.sendEmail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:appfeedback@mail.example", mail.dataString)
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvimex.ocajavatest", tapCell(R.id.writeReview).dataString)
        assertEquals("https://www.facebook.com/sample-page/", tapCell(R.id.followUsFb).dataString)
        val rateProvider = RateProviderImpl(hub)
        // A new RateProviderImpl must read both flags as set by the two taps above.
        assertTrue(rateProvider.wasRateUsClicked && rateProvider.wasLikeUsFbClicked)

        // More apps: the shipped list; then the list served by Storage; then, offline, the cached one.
        fun moreApps(): RecyclerView {
            // Each call builds a new activity, so the list is loaded again instead of reusing the
            // earlier adapter.
            val activity = StoreTestSupport.build<CommunicationCenterActivity>(Intent(hub, CommunicationCenterActivity::class.java))
            activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            AppTestSupport.settle(100)
            return activity.findViewById(R.id.applicationContainer)
        }
        assertEquals(listOf("Lorvimex", "Java SE 8 Programmer I Practice Tests", "Java Quiz Daily",
                "Java SE 11 Developer Practice Tests", "Solbetix", "SQL Practice Tests"), AppTestSupport.visibleTexts(moreApps()).take(6))
        StoreTestSupport.serveFromStorage("app_list_v3.json" to
                """{"companies":[{"name":"Nordwind","applications":[{"name":"Kotlin Drill","packageName":"org.nordwind.kotlindrill"}]}]}""")
        val served = moreApps()
        assertEquals(listOf("Nordwind", "Kotlin Drill"), AppTestSupport.visibleTexts(served))
        // Child 1 is the application row after the company row; tapping it must open a store page
        // for its package name.
        served.getChildAt(1).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=org.nordwind.kotlindrill",
                shadowOf(served.context as CommunicationCenterActivity).nextStartedActivity.dataString)
        StoreTestSupport.stopServing()
        assertEquals(listOf("Nordwind", "Kotlin Drill"), AppTestSupport.visibleTexts(moreApps()))
    }
}
