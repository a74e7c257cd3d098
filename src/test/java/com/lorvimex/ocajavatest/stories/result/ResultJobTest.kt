/*
 * Takes an exam from the menu with a fixed answer plan and opens the results while the exam's save
 * is held back. It then checks the counts, the colour and bookmark mark of each grid cell, the
 * explanation screen of a tapped question, and the per-chapter percentages. ExamDriver.takeExam
 * returns the order questions were shown in, which maps grid labels back to question ids. The gate
 * keeps the save from finishing until the results activity exists.
 */
package com.lorvimex.ocajavatest.stories.result

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.responseAnalyse.ResponseQuestionActivity
import com.lorvimex.ocajavatest.stories.testSession.ExamDriver
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2400dp")
class ResultJobTest {

    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    /**
     * Each count is a compound view, and its figure sits in an inner numberTextView.
     */
    private fun number(root: View, id: Int) = root.findViewById<View>(id).findViewById<TextView>(R.id.numberTextView).text.toString()

    /** The grid of the Questions tab: number label to cell. */
    private fun grid(result: Activity): Map<String, View> {
        // Reads only children the RecyclerView has attached, so it relies on the tall screen from
        // @Config to lay out all 12 cells.
        val list = result.findViewById<View>(R.id.container).findViewById<RecyclerView>(R.id.content_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
                .associateBy { it.findViewById<TextView>(R.id.questionNumber).text.toString() }
    }

    @Test
    fun resultsOfTheExam_showItsCountsAndExplainATappedQuestion() {
        val exam = ExamDriver.startExamFromMenu().get()
        val gate = ExamDriver.holdBackgroundSaves()
        // 8 right (q1, q2 multi), q11 half of its answers, q9 and q10 wrong, q12 left open: 8 of 12.
        val order = ExamDriver.takeExam(exam) { q ->
            if (q.id == 7) ExamDriver.click(exam, R.id.bookmarkQuestion)
            // Questions 1 to 8 are answered right and 12 is left empty. Question 11 gets only
            // answers 1 and 2, counted as half of its answers, and the rest get a wrong answer.
            when (q.id) { in 1..8 -> q.correctAnswersIds; 11 -> listOf(1, 2); 12 -> emptyList(); else -> ExamDriver.wrongAnswer(q) }
        }
        // The exam is saved while the results open; they must show it once the save is done.
        val result = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(exam).nextStartedActivity).setup().get()
        AppTestSupport.settle(200)
        // Releasing the gate only after the results are up checks that they refresh once the save
        // completes.
        gate.countDown()
        val root = result.window.decorView
        AppTestSupport.waitUntil { number(root, R.id.correctAnswers) == "8" }
        // Questions 9, 10 and 11 count as wrong and 12 as unanswered. 8 of 12 is 66.7 %, shown as
        // 66, so the percentage is cut rather than rounded.
        assertEquals(listOf("3", "1", "66"), listOf(R.id.wrongAnswers, R.id.unansweredAnswers, R.id.totalPercents).map { number(root, it) })
        assertEquals("Succeeded", ExamDriver.text(result, R.id.statusIndicator))

        val cells = grid(result)
        val colours = mapOf(R.color.correctAnsweredNumberColor to 1..8, R.color.wrongAnsweredNumberColor to 9..11, R.color.unansweredNumberColor to 12..12)
        order.forEachIndexed { i, id ->
            val cell = cells.getValue("${i + 1}")
            val colour = colours.entries.single { id in it.value }.key
            assertEquals("question $id", ContextCompat.getColor(result, colour), (cell.background as ColorDrawable).color)
            // Only question 7 was bookmarked, so only its cell shows the mark.
            assertEquals(id == 7, cell.findViewById<View>(R.id.bookmark).visibility == View.VISIBLE)
        }

        // Tapping the number of q9 explains it with the answer given and its run output.
        cells.getValue("${order.indexOf(9) + 1}").performClick()
        val response = Robolectric.buildActivity(ResponseQuestionActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        AppTestSupport.waitUntil { ExamDriver.answerViews(response).isNotEmpty() }
        assertEquals(View.GONE, response.findViewById<View>(R.id.loadingProgress).visibility)
        val q9 = ExamDriver.shownQuestion(response)
        // The checked answers are the wrong ones given during the exam, read back from the saved
        // session.
        assertEquals(ExamDriver.wrongAnswer(q9), ExamDriver.checkedIds(response))
        assertTrue(ExamDriver.showsExplanation(response, q9))
        ExamDriver.click(response, R.id.runCode)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(response.findViewById<View>(R.id.bottomSheet)).state)
        assertEquals("4", ExamDriver.text(response, R.id.outputArea))

        // The third page of the pager lists chapter percentages; it fills later, hence the wait.
        result.findViewById<ViewPager>(R.id.container).currentItem = 2
        AppTestSupport.waitUntil { AppTestSupport.visibleTexts(root).contains("33%") }
        val texts = AppTestSupport.visibleTexts(root)
        // Each percentage follows its chapter name in the visible texts. Chapter 1 (questions 1 to
        // 6) is all right, giving 100 %, and chapter 2 has only 7 and 8 right, giving 2 of 6 or 33
        // %.
        assertEquals("100%", texts[texts.indexOf("Java Basics and Classes") + 1])
        assertEquals("33%", texts[texts.indexOf("Operators, Loops and Arrays") + 1])
    }
}
