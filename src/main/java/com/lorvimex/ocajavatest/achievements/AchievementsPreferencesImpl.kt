/*
 * Persists achievement progress in the app's default SharedPreferences, storing each achievement's
 * open flag as a boolean under its imageId and each activity counter as an int under a fixed key.
 * initTable loads the descriptions through AchievementsTable, saves the set of their ids and sets
 * the flag read by isAchievementsInitialised. The counter methods return the incremented value so
 * a caller can compare it with a threshold. Every write goes through apply, so the in-memory store
 * changes at once and the disk write happens later.
 */
package com.lorvimex.ocajavatest.achievements

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

import com.lorvimex.ocajavatest.achievements.models.Achievement

import java.util.concurrent.TimeUnit

class AchievementsPreferencesImpl(
		private val mContext: Context
) : AchievementsDatabaseLayer {

	override val isAchievementsInitialised: Boolean
		get() = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(IS_INITIALISED, false)

	override fun initTable() {
		Log.d(LOG_TAG, "Initialising achievements with default values")
		val table = AchievementsTable(mContext)
		table.loadAchievements()
		val set = HashSet<String>()
		for (achievement in table.achievements) {
			set.add(achievement.imageId)
		}
		PreferenceManager.getDefaultSharedPreferences(mContext)
				.edit()
				.putStringSet(ALL_KEYES, set)
				.putBoolean(IS_INITIALISED, true)
				.apply()
	}

	override fun applyVisibility(achievements: List<Achievement>) {
		Log.d(LOG_TAG, "Applying visibility to achievements")
		val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
		for (achievement in achievements) {
			// An id that has never been stored reads as false, so the achievement shows as closed.
			achievement.isOpen = preferences.getBoolean(achievement.imageId, false)
		}
	}

	override fun createdNewBookmark(): Int {
		return incrementCounter(CREATED_BOOKMARKS)
	}

	override fun isOpenedAchievement(idAchievement: String): Boolean {
		return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(idAchievement, false)
	}

	override fun achievementOpened(idAchievement: String) {
		PreferenceManager.getDefaultSharedPreferences(mContext)
				.edit()
				.putBoolean(idAchievement, true)
				.apply()
	}

	override fun flashCardSessionStarted() {
		// Removing the key resets the count, so the next flashCardFlipped returns 1.
		removeField(FLASH_CARDS_FLIPPED)
	}

	override fun flashCardFlipped(): Int {
		return incrementCounter(FLASH_CARDS_FLIPPED)
	}

	override fun questionAnsweredRight(): Int {
		// The time is stored before counting so that wasResponseFast measures from this latest
		// correct answer.
		PreferenceManager.getDefaultSharedPreferences(mContext)
				.edit()
				.putLong(LATEST_CORRECT_ANSWERED_QUESTION_TIME, System.currentTimeMillis())
				.apply()
		return incrementCounter(CORRECT_ANSWERED_QUESTIONS_COUNT)
	}

	override fun questionAnsweredWrong(): Int {
		return incrementCounter(WRONG_ANSWERED_QUESTIONS_COUNT)
	}

	override fun wasResponseFast(): Boolean {
		val lastTime = PreferenceManager.getDefaultSharedPreferences(mContext)
				.getLong(LATEST_CORRECT_ANSWERED_QUESTION_TIME, 0)
		// Example: last correct answer at 1000 ms and now 9000 ms gives 8000 < 10000, so it is
		// fast; with no stored time lastTime is 0 and the result is false.
		return System.currentTimeMillis() - lastTime < TimeUnit.SECONDS.toMillis(10)
	}

	/**
	 * Closes only the achievements listed in the table; counters, the saved id set and the
	 * initialised flag stay as they are.
	 */
	override fun reset() {
		val table = AchievementsTable(mContext)
		table.loadAchievements()
		val editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit()
		for (achievement in table.achievements) {
			editor.putBoolean(achievement.imageId, false)
		}
		editor.apply()
	}

	/**
	 * A missing key reads as 0, so the first call for a counter returns 1.
	 */
	private fun incrementCounter(fieldName: String): Int {
		val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
		val value = preferences.getInt(fieldName, 0)
		val newValue = value + 1
		preferences.edit().putInt(fieldName, newValue).apply()
		return newValue
	}

	private fun removeField(fieldName: String) {
		PreferenceManager.getDefaultSharedPreferences(mContext).edit()
				.remove(fieldName)
				.apply()

	}

	companion object {
		private const val IS_INITIALISED = "IsInitialised"
		private const val ALL_KEYES = "AllKeyes"
		private const val CREATED_BOOKMARKS = "CreatedBookmarks"
		private const val FLASH_CARDS_FLIPPED = "FlashCardsFlipped"
		private const val CORRECT_ANSWERED_QUESTIONS_COUNT = "CorrectAnsweredQuestionsCount"
		private const val WRONG_ANSWERED_QUESTIONS_COUNT = "WrongAnsweredQuestionsCount"
		private const val LATEST_CORRECT_ANSWERED_QUESTION_TIME = "LatestCorrectAnsweredQuestionTime"
		private const val LOG_TAG = "AchievementsPreferencesImpl"
	}
}
