/*
 * Records when the app was first opened in the default shared preferences and reports whether at
 * least a day has passed since then. The stored value is epoch milliseconds, with 0 meaning not
 * yet recorded, so userOpenedTheApp should run on launch before the time check is read.
 */
package com.lorvimex.ocajavatest.utilServices

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

class ApplicationTimes(context: Context) {
    companion object {
        private const val FIRST_OPENED_APP = "FirstOpenedApp"
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Stores the time of the first launch only; later launches keep it unchanged
    fun userOpenedTheApp(){
        val firstOpenedAppTime = sharedPreferences.getLong(FIRST_OPENED_APP, 0)
        if (firstOpenedAppTime < 1){
            sharedPreferences.edit().putLong(FIRST_OPENED_APP, Calendar.getInstance().timeInMillis).apply()
        }
    }

    val firstOpenedAppTime: Long
    get() = sharedPreferences.getLong(FIRST_OPENED_APP, 0)

    fun getDidUserSpent2DaysInApp(): Boolean {
        val firstOpenedTime = firstOpenedAppTime
        val currentTime = Calendar.getInstance()
        // The threshold is one day, 86,400,000 ms; if nothing was recorded the first time reads as
        // 0, the difference equals the current epoch time and the result is true.
        return currentTime.timeInMillis - firstOpenedTime >= TimeUnit.DAYS.toMillis(1L)
    }
}
