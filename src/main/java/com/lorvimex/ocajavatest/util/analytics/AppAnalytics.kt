/*
 * Logs a Firebase Analytics event that records whether a screen started in dark theme, sending the
 * flag as a boolean bundle parameter.
 */
package com.lorvimex.ocajavatest.util.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AppAnalytics(private val context: Context) {
    fun screenWithThemeStarted(isDark: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putBoolean("IsDark", isDark)
        firebaseAnalytics.logEvent("screen_theme_started", bundle)
    }
}
