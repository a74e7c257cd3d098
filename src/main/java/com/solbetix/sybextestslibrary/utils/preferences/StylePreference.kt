/*
 * Stores whether the dark theme is active as one boolean in the default SharedPreferences,
 * defaulting to light when unset.
 */
package com.solbetix.sybextestslibrary.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class StylePreference(context: Context) {
	private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

	val isDarkTheme: Boolean
		get() = preferences.getBoolean("IsDarkActive", false)


	fun setDarkTheme(value: Boolean) {
		preferences.edit().putBoolean("IsDarkActive", value).apply()
	}

	/**
	 * Reads the current value and writes its negation, so two calls restore the original theme.
	 */
	fun toggleStyle() {
		setDarkTheme(!isDarkTheme)
	}
}
