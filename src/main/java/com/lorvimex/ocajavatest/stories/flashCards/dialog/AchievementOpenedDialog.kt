/*
 * Shows one unlocked achievement in a non-cancelable dialog fragment that slides in. show packs
 * the achievement into the fragment arguments, onCreateView unpacks them to fill the title,
 * description and icon, and only the close button dismisses it. isVisible checks for a fragment
 * under the same tag, so callers can avoid stacking dialogs.
 */
package com.lorvimex.ocajavatest.stories.flashCards.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.solbetix.sybextestslibrary.utils.ImageHelper
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.models.Achievement

class AchievementOpenedDialog : DialogFragment(), DialogInterface.OnClickListener {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is done here because the window belongs to the dialog created for this fragment,
        // which exists by this point.
        dialog.window.attributes.windowAnimations = R.style.SlideLeftDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_achievement_opened_dialog, container, false)

        val title = view.findViewById<TextView>(R.id.titleAchievement)
        val description = view.findViewById<TextView>(R.id.descriptionAchievement)
        val icon = view.findViewById<ImageView>(R.id.achievementIcon)
        val close = view.findViewById<Button>(R.id.closeButton)

        close.setOnClickListener { dismiss() }

        // Back presses and outside touches do not dismiss it, so the close button is the only way
        // out.
        isCancelable = false

        val arguments = arguments
        // Without arguments, the inflated layout keeps its default texts and icon.
        if (arguments != null) {
            val achievement = Achievement.fromBundle(arguments)
            title.text = achievement.name
            description.text = achievement.description
            ImageHelper.loadImageInto(icon, achievement.imageId)
        }

        return view
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {

    }

    companion object {

        private val ACHIEVEMENT_DIALOG = "AchievementDialog"

        fun show(fragmentManager: FragmentManager, achievement: Achievement) {
            val dialog = AchievementOpenedDialog()
            dialog.arguments = achievement.packBundle()
            fragmentManager.beginTransaction()
                    .add(dialog, ACHIEVEMENT_DIALOG)
                    .commitAllowingStateLoss()
        }

        fun isVisible(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(ACHIEVEMENT_DIALOG) != null
        }
    }
}
