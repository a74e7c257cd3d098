/*
 * Handles a detected achievement by recording it once and showing it to the user. An id that the
 * achievements database already marks as opened is ignored. Otherwise the id is marked opened,
 * looked up in AchievementsTable and shown in an AchievementOpenedDialog through the given
 * FragmentManager.
 */
package com.lorvimex.ocajavatest.stories.practise

import android.content.Context
import android.support.v4.app.FragmentManager
import android.util.Log

import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer
import com.lorvimex.ocajavatest.achievements.AchievementsTable
import com.lorvimex.ocajavatest.stories.flashCards.dialog.AchievementOpenedDialog

class AchievementsNotifierImpl(
        private val database: AchievementsDatabaseLayer,
        private val context: Context,
        private val fragmentManager: FragmentManager)
    : AchievementNotifier {
    companion object {
        private const val TAG = "AchievementsNotifierImpl"
    }

    override fun onAchievementDetected(achievementId: String) {
        if (database.isOpenedAchievement(achievementId))
            return

        Log.d(TAG, "Achievement opened $achievementId")
        // Marking happens before the lookup, so an id that is missing from the table is still
        // recorded and will be skipped by the check above from then on.
        database.achievementOpened(achievementId)
        val table = AchievementsTable(context)
        val achievement = table.achievementWithId(achievementId) ?: return
        AchievementOpenedDialog.show(fragmentManager, achievement)
    }


}
