/*
 * Tests the main menu: its three progress counts and the activity each menu button starts,
 * including the buttons in the "more" dialog. The second test saves practice answers in
 * preferences and puts an old-format exam in the database. It then checks that the menu counts
 * each question once and that ProfileLoader turns the result into a level.
 */
package com.lorvimex.ocajavatest.stories.mainMenu

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.aboutExam.AboutExamActivity
import com.lorvimex.ocajavatest.stories.communicationCenter.CommunicationCenterActivity
import com.lorvimex.ocajavatest.stories.dashboard.DashboardActivity
import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.ProfileLoader
import com.lorvimex.ocajavatest.stories.flashCards.FlashCardsActivity
import com.lorvimex.ocajavatest.stories.glossary.GlossaryActivity
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeActivity
import com.lorvimex.ocajavatest.stories.settings.SettingsActivity
import com.lorvimex.ocajavatest.stories.testSession.TestSessionActivity
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuJobTest {

    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    private fun openMenuWithProgress(): Activity {
        val menu = AppTestSupport.startLauncher()
        // The counts are valid only once the loading spinner is gone.
        AppTestSupport.waitUntil { menu.findViewById<View>(R.id.loadingProgress).visibility == View.GONE }
        return menu
    }

    /** Correct, attempted and remaining, as the progress circles show them. */
    private fun counts(menu: Activity) = listOf(R.id.correctAnswersCount, R.id.attemptedQuestionsCount, R.id.remainedQuestionsCount)
            .map { menu.findViewById<View>(it).findViewById<TextView>(R.id.numberTextView).text.toString().toInt() }

    private fun startedBy(menu: Activity, view: View?): String {
        view!!.performClick()
        // Returns the class name of the activity the click started; the menu stays put, so the
        // next button is checked on the same menu.
        return shadowOf(menu).nextStartedActivity.component!!.className
    }

    @Test
    fun menu_showsProgressOfTheQuestionFileAndStartsEveryScreen() {
        val menu = openMenuWithProgress()
        val questionCount = JsonQuestions(menu).questionFile.getAllQuestions().size
        // With no stored progress, nothing is correct or attempted and every question in the file
        // remains.
        assertEquals(listOf(0, 0, questionCount), counts(menu))

        val buttons = listOf(R.id.firstMenuButton, R.id.secondMenuButton, R.id.thirdMenuButton, R.id.fourthMenuButton)
        assertEquals(listOf(TestSessionActivity::class, PracticeActivity::class, FlashCardsActivity::class, GlossaryActivity::class).map { it.java.name },
                buttons.map { startedBy(menu, menu.findViewById(it)) })

        menu.findViewById<View>(R.id.moreButton).performClick()
        // Settling with no delay lets the dialog fragment be added, so it can be found below.
        AppTestSupport.settle(0)
        val dialog = (menu as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals(listOf(SettingsActivity::class, AboutExamActivity::class, DashboardActivity::class, CommunicationCenterActivity::class).map { it.java.name },
                listOf(R.id.settings, R.id.about, R.id.dashboard, R.id.communicationHub).map { startedBy(menu, dialog.findViewById(it)) })
    }

    @Test
    fun progress_countsEachQuestionOnce_withPracticeAnswersAndAnOldExam() {
        val app = RuntimeEnvironment.getApplication()
        UserProgressSaver(UserProgressDatabasePreference(app)).apply { saveCorrectAnswersInts(listOf(2, 3, 4, 5, 6)); saveWrongAnswer(7) }
        // An exam from before the progress sets existed: q1 right, q8 wrong, q9 left open.
        val oldExam = """{"stoppedQuestionNumber":0,"totalSpentTime":30,"mUserResponses":[{"questionId":1,"selectedAnswerIds":[1,2,6]},""" +
                """{"questionId":8,"selectedAnswerIds":[2]},{"questionId":9,"selectedAnswerIds":[]}]}"""
        // The save runs on its own thread and join() waits for it, so the exam is stored before
        // the menu loads its counts.
        Thread { ApplicationDatabase.getInstance(app).testSessionEntityDao().save(TestSessionEntity(oldExam, 1L, 8)) }.apply { start(); join() }

        // Correct 6 is ids 2 to 6 plus q1 from the exam. Attempted 2 is ids 7 and 8. The open q9
        // stays among the 4 remaining, because the file holds 12 questions.
        assertEquals(listOf(6, 2, 4), counts(openMenuWithProgress()))
        var level: String? = null
        // The loader runs on its own thread, and join() makes the assigned level visible before
        // the assert.
        Thread { level = ProfileLoader(app).loadInBackground()!!.levelName }.apply { start(); join() }
        // 6 of 12 is 50 percent, the start of the third of four 25 percent bands, which is Adept.
        assertEquals("Adept", level) // 6 of 12 correct
    }
}
