/*
 * Reads and writes app-wide flags and strings in the default SharedPreferences, each method taking
 * a Context to reach the store. Reads fall back to a default when a key is absent: false for the
 * flags and "Default" for the font name. Paired getters and setters share one key constant, and
 * writes go through getEdit and apply, so they reach disk asynchronously.
 */
package com.solbetix.sybextestslibrary.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.solbetix.sybextestslibrary.R

object AppPreferences {

	private const val WE_MIGRATE_STRUCTURE = "WeMigrateStructureIndex"
	private const val DID_USER_DONATE = "DidUserDonate"
	private const val DID_USER_SAW_THANK_YOU_DONATE_MESSAGE = "DidUserSawThankYouDonateMessage"
	private const val QUESTION_VIEW_FONT = "QuestionViewFont"
	private const val LEITNER_FLASH_CARDS_STATUS = "LeitnerFlashCardsStatus"
	private const val SHOW_EXPLANATION_FOR_PRACTICE = "ShowExplanationForPractice"

	/**
	 * Both the key and its default come from resources rather than from the constants below.
	 */
	fun shouldWrapCode(context: Context): Boolean {
		val defaultValue = context.resources.getBoolean(R.bool.wrapLongTextDefaultValue)
		val wrapCodeKey = context.getString(R.string.wrapCode)
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(wrapCodeKey, defaultValue)
	}

	/**
	 * The flag turns true only through migrationStrucutreDone; nothing in this object sets it back
	 * to false.
	 */
	fun didWeMigrateStructure(context: Context): Boolean {
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		return preferences.getBoolean(WE_MIGRATE_STRUCTURE, false)
	}

	fun migrationStrucutreDone(context: Context) {
		val preferences = PreferenceManager.getDefaultSharedPreferences(context)
		preferences.edit().putBoolean(WE_MIGRATE_STRUCTURE, true).apply()
	}

	fun toShowResponseExplanationForPractice(context: Context): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_EXPLANATION_FOR_PRACTICE, false)
	}

	fun saveShowResponseExplanationForPracticeSetting(context: Context, toShow: Boolean) {
		getEdit(context).putBoolean(SHOW_EXPLANATION_FOR_PRACTICE, toShow).apply()
	}

	fun getLeitnerStatus(context: Context): String {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(LEITNER_FLASH_CARDS_STATUS, "")
	}

	/**
	 * The Leitner status is kept as one serialized string; its format belongs to the caller.
	 */
	fun saveLeitnerStatus(context: Context, serializedData: String) {
		getEdit(context).putString(LEITNER_FLASH_CARDS_STATUS, serializedData).apply()
	}

	private fun getEdit(context: Context): SharedPreferences.Editor {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
	}

	/**
	 * This key is a literal, and this object only reads it, defaulting to false.
	 */
	fun isProVersion(context: Context): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IsProVersion", false)
	}

	fun didUserDonate(context: Context): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(DID_USER_DONATE, false)
	}

	fun userDonated(context: Context) {
		getEdit(context).putBoolean(DID_USER_DONATE, true).apply()
	}

	fun didUserSawThankYouMessage(context: Context): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(DID_USER_SAW_THANK_YOU_DONATE_MESSAGE, false)
	}

	fun userSawThankYouMessage(context: Context) {
		// Once set, the thank-you flag stays true; this object offers no way to clear it.
		getEdit(context).putBoolean(DID_USER_SAW_THANK_YOU_DONATE_MESSAGE, true).apply()
	}

	fun getUserSelectedFont(context: Context): String {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(QUESTION_VIEW_FONT, "Default")
	}

	fun saveUserSelectedFont(context: Context, fontName: String) {
		getEdit(context).putString(QUESTION_VIEW_FONT, fontName).apply()
	}


}
