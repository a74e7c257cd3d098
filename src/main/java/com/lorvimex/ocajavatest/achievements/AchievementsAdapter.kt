/*
 * Feeds a fixed list of achievements into a RecyclerView, inflating one list_item_achievement row
 * per holder and letting the holder render the item at each position.
 */
package com.lorvimex.ocajavatest.achievements

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

internal class AchievementsAdapter(
		private val mAchievements: List<Achievement>
) : RecyclerView.Adapter<AchievementsViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementsViewHolder {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_achievement, parent, false)
		return AchievementsViewHolder(view)
	}

	override fun onBindViewHolder(holder: AchievementsViewHolder, position: Int) {
		holder.show(mAchievements[position])
	}

	override fun getItemCount(): Int {
		return mAchievements.size
	}
}
