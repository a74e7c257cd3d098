/*
 * Drives the flash-card screen from the launcher and checks that flip and shuffle events unlock
 * achievements. The test waits for achievement preferences to be initialised before acting. Each
 * unlock is checked on the flash-card screen, then on the dashboard's achievements tab. There the
 * opened achievements lead the grid without a lock icon.
 */
package com.lorvimex.ocajavatest.achievements

import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.dashboard.DashboardActivity
import com.lorvimex.ocajavatest.stories.flashCards.FlashCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    /**
     * Reads the achievement title from an inflated achievement view; returns null when the view
     * has no such text view.
     */
    private fun View.title() = findViewById<TextView>(R.id.titleAchievement)?.text?.toString()

    @Test
    fun flashCardEventsUnlockAchievementsThatShowAndStayOpenedOnTheDashboard() {
        val menu = AppTestSupport.startLauncher()
        AppTestSupport.waitUntil { AchievementsPreferencesImpl(menu).isAchievementsInitialised }

        menu.findViewById<View>(R.id.thirdMenuButton).performClick()
        val cards = Robolectric.buildActivity(FlashCardsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        AppTestSupport.waitUntil { cards.findViewById<TextView>(R.id.currentFlashCardNumber).text == "1" }
        fun openedDialog() = (cards.supportFragmentManager.findFragmentByTag("AchievementDialog") as DialogFragment?)?.view?.title()

        // The flip event reaches its handler (a toast) or the screen's own counter (a dialog), whichever is first.
        cards.findViewById<View>(R.id.card_content).performClick()
        // Waiting on the stored flag rather than the UI covers an unlock that is recorded on
        // another thread. The short settle then lets whatever UI the unlock produces appear.
        AppTestSupport.waitUntil { AchievementsPreferencesImpl(menu).isOpenedAchievement("getting_flipped") }
        AppTestSupport.settle(100)
        assertTrue("Getting flipped" in listOf(ShadowToast.getLatestToast()?.view?.title(), openedDialog()))

        // Shuffling is a second, distinct event, and this time only the dialog is expected.
        shadowOf(cards).clickMenuItem(R.id.actionShuffleFlashcards)
        AppTestSupport.settle(100)
        assertEquals("Randomizer", openedDialog())

        menu.findViewById<View>(R.id.userProgress).performClick()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // Page 2 is the achievements tab; DashboardTest fixes the page order as Profile, Results,
        // Achievements, Sync.
        dashboard.findViewById<ViewPager>(R.id.container).currentItem = 2
        val grid = dashboard.findViewById<RecyclerView>(R.id.contentList)
        AppTestSupport.waitUntil { grid.childCount > 2 }
        assertEquals("2", dashboard.findViewById<TextView>(R.id.openedAchievements).text.toString())
        assertEquals("20", dashboard.findViewById<TextView>(R.id.topOpenAchievements).text.toString())
        // The first two cells are the opened achievements in unlock order. The third is still
        // closed, so it is the only one that keeps its lock icon visible.
        val shown = (0..2).map { grid.getChildAt(it) }
        assertEquals(listOf("Getting flipped", "Randomizer"), shown.take(2).map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), shown.map { it.findViewById<View>(R.id.lockedIcon).visibility })
    }

}
