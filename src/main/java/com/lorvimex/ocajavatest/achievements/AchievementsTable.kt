/*
 * Parses the raw achievements description resource into Achievement objects, each record being a
 * block of lines holding image id, name and description in that order. achievementWithId loads the
 * list on first use and looks an entry up by image id.
 */
package com.lorvimex.ocajavatest.achievements

import android.content.Context

import com.crashlytics.android.Crashlytics
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class AchievementsTable(
		private val context: Context
) {

	val achievements = ArrayList<Achievement>()

	/**
	 * The list is not cleared first, so each further call appends the records again.
	 */
	fun loadAchievements() {
		val inputStream = context.resources.openRawResource(R.raw.achievements_description)
		val reader = BufferedReader(InputStreamReader(inputStream))
		var text = StringBuilder()
		try {
			var line = reader.readLine()
			while (line != null) {
				// A block is added only when an empty line follows it, so every record, the last
				// one included, needs a blank line after it.
				if (line.isEmpty()) {
					val achievementData = text.toString().split("\n")
							.dropLastWhile { it.isEmpty() }
							.toTypedArray()
					val achievement = Achievement()
					// The block needs at least three lines, or the indexing here throws.
					achievement.imageId = achievementData[0]
					achievement.name = achievementData[1]
					achievement.description = achievementData[2]
					achievements.add(achievement)
					text = StringBuilder()
				} else {
					text.append(line).append('\n')
				}
				line = reader.readLine()
			}
		} catch (e: IOException) {
			e.printStackTrace()
		} finally {
			reader.close()
		}

	}

	fun achievementWithId(id: String): Achievement? {
		if (achievements.isEmpty())
			loadAchievements()
		val result = achievements.firstOrNull { it.imageId == id }
		// A missing id is logged to Crashlytics and null is returned.
		if (result == null) {
			Crashlytics.log("Achievement id: $id")
		}
		return result
	}
}
