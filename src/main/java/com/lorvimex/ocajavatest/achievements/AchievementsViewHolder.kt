/*
 * Binds one Achievement to a grid cell. Title and description are copied as text, and a lock
 * overlay appears only when the achievement is not open. The icon is loaded by its image id
 * through ImageHelper.
 */
package com.lorvimex.ocajavatest.achievements

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solbetix.sybextestslibrary.utils.ImageHelper
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

class AchievementsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val mIcon: ImageView = itemView.findViewById(R.id.icon)
    private val mTitle: TextView = itemView.findViewById(R.id.title)
    private val mDescription: TextView = itemView.findViewById(R.id.description)
    private val mImageLocked: View = itemView.findViewById(R.id.lockedIcon)

    internal fun show(achievement: Achievement) {
        mTitle.text = achievement.name
        mDescription.text = achievement.description

        // Both branches set visibility because a recycled holder keeps whatever state the item it
        // showed before left behind.
        if(achievement.isOpen) {
            mImageLocked.visibility = View.GONE
        } else{
            mImageLocked.visibility = View.VISIBLE
        }

        ImageHelper.loadImageInto(mIcon, achievement.imageId)
    }
}
