/*
 * Takes two exams, opens the results of the earlier one by its stored session id, and walks its
 * review screen. The review must show for each question the answers given then, its explanation,
 * and the time spent. examWithResults drives an exam and builds ResultActivity from the intent the
 * exam fired. The first exam records every answer in the answers map for later comparison.
 */
package com.lorvimex.ocajavatest.stories.reviewTestSession

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.ResultActivity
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
class PastExamTest {

    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    private fun number(root: Activity, id: Int) = root.findViewById<View>(id).findViewById<TextView>(R.id.numberTextView).text.toString()

    /** Takes an exam from the menu and opens its results, as the app does at the end. */
    private fun examWithResults(answer: (com.solbetix.sybextestslibrary.globalModels.Question) -> List<Int>): Pair<List<Int>, Activity> {
        val exam = ExamDriver.startExamFromMenu().get()
        val order = ExamDriver.takeExam(exam, answer)
        return order to Robolectric.buildActivity(ResultActivity::class.java, shadowOf(exam).nextStartedActivity).setup().get()
    }

    @Test
    fun pastExam_showsItsOwnResultsAndReviewWalksThroughItsAnswers() {
        val answers = mutableMapOf<Int, List<Int>>()
        val (order, _) = examWithResults { q ->
            if (q.id == 3) ExamDriver.waitSeconds(2)
            // Question 12 is left open, questions 7 to 10 get wrong answers, and the rest are
            // right. also() records what was given.
            when (q.id) { 12 -> emptyList(); in 7..10 -> ExamDriver.wrongAnswer(q); else -> q.correctAnswersIds }.also { answers[q.id] = it }
        }
        // The second exam answers nothing. Only its results screen is used, as the context that
        // launches the past session.
        val (_, lastResults) = examWithResults { emptyList() }
        AppTestSupport.waitUntil { ExamDriver.savedSessions().size == 2 }
        // The session with the smallest takingTimeMilliseconds is taken as the first exam's.
        val pastId = ExamDriver.savedSessions().minByOrNull { it.takingTimeMilliseconds }!!.TestSessionId

        // 7 of 12 is 58 %, under the 65 % pass mark.
        ResultActivity.start(lastResults, pastId)
        val past = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(lastResults).nextStartedActivity).setup().get()
        AppTestSupport.waitUntil { number(past, R.id.correctAnswers) == "7" }
        // Questions 7 to 10 are the four wrong ones and 12 is the single unanswered one.
        assertEquals(listOf("4", "1", "58"), listOf(R.id.wrongAnswers, R.id.unansweredAnswers, R.id.totalPercents).map { number(past, it) })
        assertEquals("Failed", ExamDriver.text(past, R.id.statusIndicator))

        ReviewTestSessionActivity.start(lastResults, pastId)
        val review = Robolectric.buildActivity(ReviewTestSessionActivity::class.java, shadowOf(lastResults).nextStartedActivity).setup().get()
        ExamDriver.waitForQuestion(review)
        // Each question shows its own stored answers, also when reached back from the next one.
        ExamDriver.click(review, R.id.nextQuestion)
        ExamDriver.click(review, R.id.previousQuestion)
        for (id in order) {
            val question = ExamDriver.shownQuestion(review)
            assertEquals(id, question.id)
            // Compared sorted, so only the set of checked answers matters.
            assertEquals("question $id", answers.getValue(id).sorted(), ExamDriver.checkedIds(review).sorted())
            assertTrue(ExamDriver.showsExplanation(review, question))
            if (id == 3) assertTrue(ExamDriver.seconds(review, R.id.question_time) >= 2)
            ExamDriver.click(review, R.id.nextQuestion)
        }
        // Next on the last question opens the results again, carrying the reviewed session's id.
        val results = shadowOf(review).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, results.component!!.className)
        assertEquals(pastId, results.getIntExtra("SessionId", -1))
    }
}
