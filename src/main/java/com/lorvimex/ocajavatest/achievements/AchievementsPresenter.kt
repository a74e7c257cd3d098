/*
 * Connects the achievements data provider to the view: loadAchievements shows progress and asks
 * for data, and the provider's callback hides progress, shows a copy of the list and shows the
 * opened and closed counts as text.
 */
package com.lorvimex.ocajavatest.achievements

import com.lorvimex.ocajavatest.achievements.models.Achievement
import com.lorvimex.ocajavatest.dataProvider.AchievementsDataProvider

class AchievementsPresenter(
		private val dataProvider: AchievementsDataProvider,
		private val view: AchievementsView
) : AchievementsDataProvider.Events {

	fun loadAchievements() {
		view.showLoadProgress()
		dataProvider.getAchievements()
	}

	override fun onAchievementsAvailable(achievements: List<Achievement>, opened: Int, closed: Int) {
		view.hideLoadProgress()
		view.showAchievements(achievements.toMutableList())
		view.showStats(opened.toString(), closed.toString())
	}

	/**
	 * Registers as listener at construction, so the callback is wired before any loadAchievements
	 * call.
	 */
	init {
		this.dataProvider.setEventsListener(this)
	}
}
