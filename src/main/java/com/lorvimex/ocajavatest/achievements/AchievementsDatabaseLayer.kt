/*
 * Declares the storage contract for achievement progress: an initialisation flag, a
 * per-achievement open flag keyed by id, and activity counters whose methods return the updated
 * count.
 */
package com.lorvimex.ocajavatest.achievements

import com.lorvimex.ocajavatest.achievements.models.Achievement

interface AchievementsDatabaseLayer {
	val isAchievementsInitialised: Boolean

	fun initTable()
	fun applyVisibility(achievements: List<Achievement>)
	fun createdNewBookmark(): Int
	fun isOpenedAchievement(idAchievement: String): Boolean
	fun achievementOpened(idAchievement: String)
	fun flashCardSessionStarted()

	fun flashCardFlipped(): Int

	fun questionAnsweredRight(): Int
	fun questionAnsweredWrong(): Int
	fun wasResponseFast(): Boolean

	/** Deletes all achievements progress  */
	fun reset()
}
