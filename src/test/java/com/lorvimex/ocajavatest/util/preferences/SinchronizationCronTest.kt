/*
 * Checks, under Robolectric, that FirebaseSelfAdsLoader.load replaces the app's local SelfAds.json
 * with the served copy at most once per five hours; the preferences are aged through
 * StoreTestSupport to get past that limit.
 */
package com.lorvimex.ocajavatest.util.preferences

import android.content.Context
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.stories.mainMenu.FirebaseSelfAdsLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SinchronizationCronTest {

    @After
    fun tearDown() = StoreTestSupport.stopServing()

    @Test
    fun selfAdsRefreshAtMostEveryFiveHours() {
        val context: Context = RuntimeEnvironment.getApplication()
        val served = File(StoreTestSupport.serveFromStorage(), "SelfAds.json")
        val local = File(context.filesDir, "SelfAds.json")
        fun loadServing(version: String): String {
            served.writeText("""{"productInterstetials": [], "upgradeProInterstetials": [], "version": "$version"}""")
            FirebaseSelfAdsLoader.load(context)
            // The version field is cut out of the local copy's text, between the `"version": "`
            // prefix and the next quote.
            return local.readText().substringAfter("\"version\": \"").substringBefore('"')
        }
        assertEquals("first", loadServing("first"))
        assertEquals("first", loadServing("second"))
        // One minute short of five hours the first copy stays; the further minute reaches five
        // hours and lets "fourth" replace it.
        StoreTestSupport.age(BasePreferences.getPreferences(context), TimeUnit.HOURS.toMillis(5) - 60000)
        assertEquals("first", loadServing("third"))
        StoreTestSupport.age(BasePreferences.getPreferences(context), 60000)
        assertEquals("fourth", loadServing("fourth"))
    }
}
