/*
 * Drives a whole chapter practice through the real activities under Robolectric. It starts from
 * the launcher, opens the section chooser, answers questions right and wrong, and bookmarks one.
 * It then leaves and checks what reached Room and the default shared preferences, resumes,
 * finishes the chapter and practises the bookmark. PracticeDriver does the clicking and hands back
 * the chooser and practice activities, while the private helpers read counters and the saved
 * session. The steps must run in this order, because every later count builds on the answers given
 * earlier.
 */
package com.lorvimex.ocajavatest.stories.practise

import android.app.Activity
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.PracticeDriver.answerAndNext
import com.lorvimex.ocajavatest.stories.practise.PracticeDriver.shownQuestion
import com.lorvimex.ocajavatest.stories.practise.PracticeDriver.texts
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PracticeJobTest {

    @Before
    @After
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    /**
     * The four counters come back in a fixed order: current question, total, correct, wrong. For
     * example, one right answer in a six-question chapter gives ["2","6","1","0"].
     */
    private fun header(a: Activity) = listOf(R.id.currentQuestionTextView, R.id.totalQuestionsCount, R.id.correctAnswersCount, R.id.wrongAnswersCount)
            .map { a.findViewById<TextView>(it).text.toString() }

    /**
     * Finds the chooser row by its visible name and returns its question count as text, so the
     * caller compares strings.
     */
    private fun filterCount(screen: Activity, name: String) =
            PracticeDriver.row(screen, name).findViewById<TextView>(R.id.totalQuestions).text.toString()

    /**
     * Room refuses queries on the main thread, so the lookup runs on a worker thread and join()
     * waits for it. The result is true only once chapter 1's session stopped at index 3, the
     * fourth question where the test leaves.
     */
    private fun chapterSessionSaved(a: Activity): Boolean {
        var saved = false
        thread { saved = ApplicationDatabase.getInstance(a).practiceSessionsEntityDao().sessionFor("Chapter", "1")?.stoppedQuestionIndex == 3 }.join()
        return saved
    }

    @Test
    fun practiseAChapterFromTheMainMenuLeaveAndResumeIt() {
        val menu = AppTestSupport.startLauncher()
        AppTestSupport.settle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(menu)

        var chooser = PracticeDriver.openChooser(menu)
        PracticeDriver.selectTab(chooser, 1)
        // With nothing answered yet, the all-questions tab shows 12 not answered, 0 wrong and no
        // Bookmarked row at all.
        assertEquals("12", filterCount(chooser.screen, "Not Answered Questions"))
        assertEquals("0", filterCount(chooser.screen, "Wrong Answered Questions"))
        assertFalse(texts(chooser.screen).contains("Bookmarked questions"))
        PracticeDriver.selectTab(chooser, 0)
        PracticeDriver.clickRow(chooser.screen, "Java Basics and Classes")
        var practice = PracticeDriver.returnToPractice(chooser)
        // Chapter 1 holds six questions, so a fresh practice starts at 1 of 6 with no answers.
        assertEquals(listOf("1", "6", "0", "0"), header(practice))

        // A right answer moves on.
        val first = shownQuestion(practice)
        answerAndNext(practice, first.correctAnswersIds)
        assertEquals(listOf("2", "6", "1", "0"), header(practice))

        // A wrong answer stays, explains and marks the answers; Next then moves on.
        val second = shownQuestion(practice)
        answerAndNext(practice, PracticeDriver.wrongAnswer(second))
        // The current number stays at 2 because a wrong answer does not advance; only the wrong
        // count rises.
        assertEquals(listOf("2", "6", "1", "1"), header(practice))
        assertTrue(texts(practice).contains(HtmlUtils(practice).decodeHtml(second.explanation).toString()))
        // Takes the button at the index of the first correct answer in the question's answer list,
        // which assumes buttons are laid out in that list's order.
        val marked = PracticeDriver.answerButtons(practice)[second.answers.indexOfFirst { it.id == second.correctAnswersIds[0] }]
        assertEquals(ContextCompat.getColor(practice, R.color.correctAnsweredNumberColor), marked.currentTextColor)
        PracticeDriver.next(practice)

        // Always-explain on: a right answer explains too.
        val third = shownQuestion(practice)
        // Turns on explaining every answer; the test later reads this back as the ShowExplanation
        // preference.
        practice.findViewById<View>(R.id.showExplanation).performClick()
        answerAndNext(practice, third.correctAnswersIds)
        assertTrue(texts(practice).contains(HtmlUtils(practice).decodeHtml(third.explanation).toString()))
        PracticeDriver.next(practice)
        // The two Next presses reach question 4, with the first and third answers right and the
        // second wrong.
        assertEquals(listOf("4", "6", "2", "1"), header(practice))

        // Bookmark the fourth question and leave: the session, the bookmark and the progress sets are saved; the
        // bookmark and the answers reach their achievement handlers.
        val bookmarked = shownQuestion(practice)
        practice.findViewById<View>(R.id.bookmarkQuestion).performClick()
        // Tearing down the practice activity triggers the save. The writes finish in the
        // background, so the next step polls instead of asserting at once.
        chooser.practice.pause().stop().destroy()
        AppTestSupport.waitUntil {
            chapterSessionSaved(menu) && prefs.getBoolean("book_marks_the_spot", false) &&
                    prefs.getInt("CorrectAnsweredQuestionsCount", 0) == 2 && prefs.getInt("WrongAnsweredQuestionsCount", 0) == 1
        }
        assertEquals(1, prefs.getInt("CreatedBookmarks", 0))
        // Right answers go to correctQuestionsIds and the wrong one to attemptedQuestionIds, both
        // stored as string sets of question ids.
        assertEquals(setOf(first.id, third.id).map { it.toString() }.toSet(), prefs.getStringSet("correctQuestionsIds", null))
        assertEquals(setOf(second.id.toString()), prefs.getStringSet("attemptedQuestionIds", null))
        assertTrue(prefs.getBoolean("ShowExplanation", false))

        // The filters read the new progress and offer the bookmark; the chapter offers Resume.
        chooser = PracticeDriver.openChooser(menu)
        // Three of the 12 questions are answered, leaving 9, and the single bookmark now makes the
        // Bookmarked row appear.
        assertEquals("9", filterCount(chooser.screen, "Not Answered Questions"))
        assertEquals("1", filterCount(chooser.screen, "Wrong Answered Questions"))
        assertEquals("1", filterCount(chooser.screen, "Bookmarked questions"))
        PracticeDriver.clickRow(chooser.screen, "Java Basics and Classes")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.settle()
        practice = PracticeDriver.returnToPractice(chooser)
        // The resumed header matches the one left behind: question 4 of 6, 2 right, 1 wrong.
        assertEquals(listOf("4", "6", "2", "1"), header(practice))

        // The more-options button opens its sheet and, tapped again, closes it.
        val moreOptions = BottomSheetBehavior.from(practice.findViewById<View>(R.id.bottomSheetMoreOptions))
        // Each click toggles the sheet, expanded first and hidden second. frames() lets it settle
        // before the state is read.
        for (state in listOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)) {
            practice.findViewById<View>(R.id.moreOptionsButton).performClick()
            PracticeDriver.frames()
            assertEquals(state, moreOptions.state)
        }

        // The rest of the chapter: the run-code sheet opens with the output and closes; the practice ends after the last question.
        val sheet = BottomSheetBehavior.from(practice.findViewById<View>(R.id.bottomSheet))
        var ranCode = false
        // Three questions remain. Once the last Next finishes the activity, the remaining passes
        // return early.
        repeat(6) {
            if (practice.isFinishing) return@repeat
            val question = shownQuestion(practice)
            // Only views currently shown are searched, so a question whose code cannot run offers
            // no runCode view. The sheet is checked once, on the first question that offers it.
            val runCode = PracticeDriver.shownViews(practice.window.decorView, View::class.java).firstOrNull { it.id == R.id.runCode }
            if (runCode != null && !ranCode) {
                runCode.performClick()
                PracticeDriver.frames()
                assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
                // The expected text is the compile result the shipped compilation output holds for
                // this question id.
                val output = JsonQuestions(practice).compilationOutput.questionCompilation(question.id)!!.compileResult
                assertEquals(output, practice.findViewById<TextView>(R.id.outputArea).text.toString())
                practice.findViewById<View>(R.id.doneButton).performClick()
                PracticeDriver.frames()
                assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
                ranCode = true
            }
            answerAndNext(practice, question.correctAnswersIds)
            PracticeDriver.next(practice)
        }
        assertTrue(ranCode)
        assertTrue(practice.isFinishing)
        // Three more right answers raise the 2 correct to 5, and the last question stays as the
        // current number.
        assertEquals(listOf("6", "6", "5", "1"), header(practice))

        // The Bookmarked filter practises the bookmarked question.
        chooser.practice.pause().stop().destroy()
        chooser = PracticeDriver.openChooser(menu)
        PracticeDriver.selectTab(chooser, 1)
        PracticeDriver.clickRow(chooser.screen, "Bookmarked questions")
        practice = PracticeDriver.returnToPractice(chooser)
        assertEquals(bookmarked.id, shownQuestion(practice).id)
        // The Bookmarked filter holds just the one bookmarked question, so the total reads 1.
        assertEquals("1", header(practice)[1])
    }
}
