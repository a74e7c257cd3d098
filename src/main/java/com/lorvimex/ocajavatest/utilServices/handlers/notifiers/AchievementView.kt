/*
 * Shows an unlocked achievement as a long, top-centred custom toast. show keeps the achievement in
 * a field and posts this object to the main looper, so run builds the view on the main thread
 * whichever thread called show. Because the field is shared, a second show before the first run
 * executes replaces the achievement, and both posted runs then display the latest one.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.solbetix.sybextestslibrary.utils.ImageHelper
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

class AchievementView(private val context: Context): Runnable {
    private var achievement: Achievement? = null

    fun show(achievementToShow: Achievement) {
        this.achievement = achievementToShow
        val handler = Handler(Looper.getMainLooper())
        handler.post(this)
    }

    override fun run() {
        // Covers run being invoked before show has set an achievement.
        if (achievement == null) {
            return
        }
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the toast takes the view as its own.
        val toastView = inflater.inflate(R.layout.view_achievement_opened, null, false)
        val title = toastView.findViewById<TextView>(R.id.titleAchievement)
        val description = toastView.findViewById<TextView>(R.id.descriptionAchievement)
        val achievementImage = toastView.findViewById<ImageView>(R.id.achievementIcon)
        title.text = achievement!!.name
        description.text = achievement!!.description
        ImageHelper.loadImageInto(achievementImage, achievement!!.imageId)
        val toast = Toast(context)
        // Zero offsets keep it at the top edge, centred horizontally.
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0,0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = toastView
        toast.show()
    }
}
