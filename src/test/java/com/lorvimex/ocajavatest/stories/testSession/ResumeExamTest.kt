/*
 * Checks that an unfinished exam is stored and resumed. The test leaves and returns to the screen,
 * recreates it through the theme toggle while background saves are held, and reopens it from the
 * menu. It answers the resume dialog with the positive button to continue. It then answers with
 * the negative button to start a fresh exam whose length comes from the question-count preference.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.content.DialogInterface
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.View
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2400dp")
class ResumeExamTest {

    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    /** Opens the exam again, as the menu button does, and answers the resume dialog. */
    private fun reopenAndChoose(button: Int): ActivityController<TestSessionActivity> {
        val menu = AppTestSupport.startLauncher()
        menu.findViewById<View>(R.id.firstMenuButton).performClick()
        val controller = Robolectric.buildActivity(TestSessionActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        // The resume choice comes from a dialog fragment tagged "ResumeDialog". The button is
        // clicked on its AlertDialog before the questions load.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("ResumeDialog") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(button).performClick()
        ExamDriver.waitForQuestion(controller.get())
        return controller
    }

    @Test
    fun themeToggleAndResume_continueAtTheStoredQuestion_newStartsAFreshExam() {
        val controller = ExamDriver.startExamFromMenu()
        var exam = controller.get()
        val first = ExamDriver.shownQuestion(exam)
        ExamDriver.choose(exam, first.correctAnswersIds)
        ExamDriver.click(exam, R.id.nextQuestion)
        val second = ExamDriver.shownQuestion(exam)
        ExamDriver.choose(exam, ExamDriver.wrongAnswer(second))
        // Advances four seconds so the resumed timers can be checked against a known minimum.
        ExamDriver.waitSeconds(4)

        // Leaving the screen stores the exam; coming back keeps it stored and builds no new one.
        controller.pause().stop()
        controller.restart().resume()
        AppTestSupport.settle()
        // The stored session is read through AsyncTask.execute and get, which blocks until the
        // query returns. The stop index is zero-based, so 1 is the second question.
        val stored = FutureTask { ApplicationDatabase.getInstance(exam).activeSessionEntityDao().savedSession() }
                .also { AsyncTask.execute(it) }.get()
        assertEquals(1, stored?.stoppedQuestionIndex)
        assertEquals(second.id, ExamDriver.shownQuestion(exam).id)

        // The theme toggle saves the exam on a worker and recreates the screen, which reads it back.
        val gate = ExamDriver.holdBackgroundSaves()
        ExamDriver.click(exam, R.id.changeThemeButton)
        AppTestSupport.settle(200)
        gate.countDown()
        // The controller now holds the recreated activity, so the activity is fetched again.
        exam = controller.get()
        ExamDriver.waitForQuestion(exam)
        assertEquals(second.id, ExamDriver.shownQuestion(exam).id)
        assertEquals("2", ExamDriver.text(exam, R.id.question_nr))
        val textColour = TypedValue().also { exam.theme.resolveAttribute(R.attr.mainTextColour, it, true) }.data
        // The text colour resolved from the recreated screen's theme must equal the asserted
        // value, showing the toggled theme took effect.
        assertEquals(0xFFA9B7C6.toInt(), textColour)

        ExamDriver.click(exam, R.id.nextQuestion)
        val third = ExamDriver.shownQuestion(exam)
        controller.pause().stop().destroy()

        val resumedController = reopenAndChoose(DialogInterface.BUTTON_POSITIVE)
        val resumed = resumedController.get()
        assertEquals(third.id, ExamDriver.shownQuestion(resumed).id)
        // The total time carries over, so it is at least the four seconds spent earlier.
        assertTrue(ExamDriver.seconds(resumed, R.id.total_time) >= 4)
        ExamDriver.click(resumed, R.id.previousQuestion)
        // Going back shows that each question kept its own answers and question time after the
        // resume.
        assertEquals(ExamDriver.wrongAnswer(second), ExamDriver.checkedIds(resumed))
        assertTrue(ExamDriver.seconds(resumed, R.id.question_time) >= 4)
        ExamDriver.click(resumed, R.id.previousQuestion)
        assertEquals(first.correctAnswersIds.sorted(), ExamDriver.checkedIds(resumed).sorted())
        resumedController.pause().stop().destroy()

        val app = RuntimeEnvironment.getApplication()
        // Sets the question-count preference to 5 before choosing a new exam.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.exam_questions_number_key), 5).apply()
        val fresh = reopenAndChoose(DialogInterface.BUTTON_NEGATIVE).get()
        // The new exam has five questions, starts at question 1 and has nothing checked.
        assertEquals(listOf("5", "1"), listOf(R.id.total_questions_count, R.id.question_nr).map { ExamDriver.text(fresh, it) })
        assertTrue(ExamDriver.checkedIds(fresh).isEmpty())
    }
}
