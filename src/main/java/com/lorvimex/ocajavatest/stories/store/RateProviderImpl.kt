/*
 * Keeps two click records in the default shared preferences, each one a boolean flag plus a
 * timestamp in milliseconds. A click method writes both values in one editor call and then leaves
 * the app: the rate click passes the package name to ApplicationDetailsHelper, and the like click
 * opens a web link. The getters later read the same pair back and count a click only while its
 * flag is set and its timestamp falls inside the same 23-hour window.
 */
package com.lorvimex.ocajavatest.stories.store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.Toast
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class RateProviderImpl(private val context: Context) : RateProvider {

    private val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // A click only counts while it is no older than 23 hours
    override val wasRateUsClicked: Boolean
        get() {
            val isRateUsClicked = sharedPrefs.getBoolean(WAS_RATE_US_CLICKED, false)
            // The rate click's time is stored under LIKE_US_LAST_CLICKED_TIME, the same key that
            // rateUsClicked writes.
            val lastClickedTime = sharedPrefs.getLong(LIKE_US_LAST_CLICKED_TIME, 0)
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis

            val timeSinceLastClick = currentTime - lastClickedTime
            // Example: a click at 10:00 read at 08:59 the next day is 22h59m old, so it still
            // counts; read at 09:01 it is 23h01m old and no longer counts.
            val timeIsSmallEnough = timeSinceLastClick <= TimeUnit.HOURS.toMillis(23)
            return isRateUsClicked && timeIsSmallEnough
        }

    override val wasLikeUsFbClicked: Boolean
        get() {
            val isLikeUsClicked = sharedPrefs.getBoolean(WAS_LIKE_US_FB_CLICKED, false)
            val lastClickedTime = sharedPrefs.getLong(LIKE_FB_LAST_CLICKED_TIME, 0)
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis

            val timeSinceLastClick = currentTime - lastClickedTime
            val timeIsSmallEnough = timeSinceLastClick <= TimeUnit.HOURS.toMillis(23)
            return isLikeUsClicked && timeIsSmallEnough
        }

    override fun rateUsClicked() {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getter called right after already sees the click.
        sharedPrefs.edit().putBoolean(WAS_RATE_US_CLICKED, true).putLong(LIKE_US_LAST_CLICKED_TIME, Calendar.getInstance().timeInMillis).apply()
        ApplicationDetailsHelper.showDetails(context.packageName, context)
    }

    override fun likeUsFbClicked() {
        // The click is stored before the link opens, so it still counts when no app can handle the
        // link, as the toast tells the user.
        sharedPrefs.edit().putBoolean(WAS_LIKE_US_FB_CLICKED, true).putLong(LIKE_FB_LAST_CLICKED_TIME, Calendar.getInstance().timeInMillis).apply()
        try {
            val intent = newFacebookIntent("https://www.facebook.com/sample-page/")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "There was an issue, opening a WEB link. Your like was counted.", Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        private const val WAS_RATE_US_CLICKED = "WasRateUsClicked"
        private const val WAS_LIKE_US_FB_CLICKED = "WasLikeUsFbClicked"

        private const val LIKE_US_LAST_CLICKED_TIME = "LikeUsLastClickedTime"
        private const val LIKE_FB_LAST_CLICKED_TIME = "LikeFbLastClickedTime"

        /**
         * Creates an intent that views the given URL
         */
        private fun newFacebookIntent(uri: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }

    }
}
