/*
 * Saves and formats the time of the last successful sync, kept in the default shared preferences
 * under one key. updateTime writes the current time in epoch milliseconds. getLastSyncTime reads
 * it back, where 0 means no time is saved, and formats it as day-month-year with 24-hour time in
 * the default locale.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation

import android.content.Context
import android.preference.PreferenceManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SynchronisationInfo(private val context: Context) {
    fun updateTime() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(TAG, Calendar.getInstance().timeInMillis)
                .apply()
    }

    fun getLastSyncTime(): String {
        val time = getSavedLastSyncTime()
        // 0 is also what getSavedLastSyncTime returns when the key is absent, so a fresh install
        // shows "Never".
        return if (time == 0L)
            "Never"
        else
            SimpleDateFormat("dd-MM-yyyy, HH:mm:ss", Locale.getDefault()).format(time)
    }

    private fun getSavedLastSyncTime(): Long {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(TAG, 0)
    }

    private fun setSavedLastSyncTime(value: Long) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(TAG, value)
                .apply()
    }

    companion object {
        private const val TAG = "SynchronisedFirebaseProgressTime"
    }
}
