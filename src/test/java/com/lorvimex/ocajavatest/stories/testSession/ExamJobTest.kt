/*
 * Drives the exam screens as a user would and checks one full exam. ExamDriver finds the question
 * on screen by matching its decoded answer texts against the question bank, then maps answer ids
 * to checkbox or radio rows. Its helpers tick answers, read labels and timers, advance the main
 * looper clock, hold back AsyncTask work and read saved sessions off the test thread. ExamJobTest
 * uses them to check the timers and that answers and bookmarks are kept per question. It then
 * finishes the exam with all answers right and expects a saved score of 100.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.app.Activity
import android.os.AsyncTask
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.ResultActivity
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.solbetix.sybextestslibrary.utils.JsonQuestions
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
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Drives the question screens as a user does: reads the question shown, ticks answers, taps the buttons. */
object ExamDriver {
    /**
     * Loaded once, on first use, from the app's question file. It is the bank that shownQuestion
     * searches.
     */
    val questions: List<Question> by lazy { JsonQuestions(RuntimeEnvironment.getApplication()).questionFile.getAllQuestions() }

    fun answerViews(activity: Activity): List<CompoundButton> {
        val list = activity.findViewById<RecyclerView>(R.id.questionContentList)
        // Each row holds either a radio button or a checkbox. Rows with neither are skipped.
        return (0 until list.childCount).map { list.getChildAt(it) }
                .mapNotNull { it.findViewById<CompoundButton?>(R.id.radioButton) ?: it.findViewById(R.id.checkbox) }
    }

    /** The question on screen, found by the texts of its answers. */
    fun shownQuestion(activity: Activity): Question {
        val texts = answerViews(activity).map { it.text.toString() }
        // Requires exactly one question whose decoded answer texts equal the shown texts, in the
        // same order. Two questions with identical answers would fail the lookup.
        return questions.single { q -> q.answers.map { HtmlUtils(activity).decodeHtml(it.textAnswer, true).toString() } == texts }
    }

    fun choose(activity: Activity, answerIds: List<Int>) {
        val views = answerViews(activity)
        // Answer position i in the question matches row i on screen, so ids are turned into rows
        // by index.
        shownQuestion(activity).answers.forEachIndexed { i, answer ->
            if (answer.id in answerIds) views[i].let { if (it is CheckBox) it.performClick() else (it.parent as View).performClick() }
        }
        AppTestSupport.settle(0)
    }

    fun checkedIds(activity: Activity): List<Int> {
        val answers = shownQuestion(activity).answers
        // Returns the ids of checked rows, in screen order.
        return answerViews(activity).mapIndexedNotNull { i, v -> if (v.isChecked) answers[i].id else null }
    }

    /**
     * Returns the first answer that is not correct, as a single-item list. The question must have
     * at least one such answer.
     */
    fun wrongAnswer(question: Question) = listOf(question.answers.first { it.id !in question.correctAnswersIds }.id)

    /** True when the explanation of [question] shows, as the app renders it. */
    fun showsExplanation(activity: Activity, question: Question) =
            text(activity, R.id.explanationText) == HtmlUtils(activity).decodeHtml(question.explanation).toString()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** A shown time, "mm:ss", in seconds. */
    fun seconds(activity: Activity, id: Int) = text(activity, id).split(":").fold(0) { total, part -> total * 60 + part.toInt() }

    fun click(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); AppTestSupport.settle(0) }

    /** Lets [seconds] pass on the clock, and half a second more: each timer tick may come a few frames late. */
    fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500))

    fun isBookmarkShown(activity: Activity) =
            shadowOf(activity.findViewById<ImageView>(R.id.bookmarkQuestion).drawable).createdFromResId == R.drawable.ic_bookmark

    fun waitForQuestion(activity: Activity) = AppTestSupport.waitUntil { answerViews(activity).isNotEmpty() }

    fun startExamFromMenu(): ActivityController<TestSessionActivity> {
        val menu = AppTestSupport.startLauncher()
        menu.findViewById<View>(R.id.firstMenuButton).performClick()
        // Builds the exam from the intent the menu button started, then waits until answer rows
        // appear, because questions load asynchronously.
        val controller = Robolectric.buildActivity(TestSessionActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        waitForQuestion(controller.get())
        return controller
    }

    /** From the question shown to the end, answers as [answer] says and taps Next; gives the question ids in order. */
    fun takeExam(exam: Activity, answer: (Question) -> List<Int>): List<Int> {
        val order = mutableListOf<Int>()
        // Loops until the exam activity is finishing. This happens after Next is tapped on the
        // last question.
        while (!exam.isFinishing) {
            val question = shownQuestion(exam)
            choose(exam, answer(question))
            click(exam, R.id.nextQuestion)
            // The id is taken before the click has moved on, so the list holds each answered
            // question once, in the order shown.
            order += question.id
        }
        return order
    }

    /** Holds back the app's AsyncTask.execute work (its saves), as a busy device may, until counted down. */
    fun holdBackgroundSaves() = CountDownLatch(1).also { AsyncTask.execute { it.await() } }

    fun savedSessions(): List<TestSessionEntity> {
        var sessions: List<TestSessionEntity> = emptyList()
        // Queries on a separate thread and joins it, so the list is filled when it is returned.
        Thread { sessions = ApplicationDatabase.getInstance(RuntimeEnvironment.getApplication()).testSessionEntityDao().allSessions() }
                .apply { start(); join() }
        return sessions
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2400dp")
class ExamJobTest {

    /**
     * Drops the database instance so the exam starts with no stored session.
     */
    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    @Test
    fun examFromLauncher_answersEveryQuestionAndFinishes() {
        val exam = ExamDriver.startExamFromMenu().get()
        // The exam has 12 questions.
        assertEquals("12", ExamDriver.text(exam, R.id.total_questions_count))
        ExamDriver.waitSeconds(3)
        // Both the per-question and total timers show three seconds after the clock advances.
        assertEquals("00:03", ExamDriver.text(exam, R.id.question_time))
        assertEquals("00:03", ExamDriver.text(exam, R.id.total_time))

        // A single-answer question keeps the last choice; a multi-answer one keeps all.
        val first = ExamDriver.shownQuestion(exam)
        // For a single-answer question a wrong choice is made first. The later correct choice must
        // replace it, leaving only the correct ids checked.
        if (!first.isMultiChoice()) ExamDriver.choose(exam, ExamDriver.wrongAnswer(first))
        ExamDriver.choose(exam, first.correctAnswersIds)
        assertEquals(first.correctAnswersIds.sorted(), ExamDriver.checkedIds(exam).sorted())
        ExamDriver.click(exam, R.id.bookmarkQuestion)
        val timeOnFirst = ExamDriver.text(exam, R.id.question_time)
        // Next must reset the question timer, the checked answers and the bookmark for question 2.
        ExamDriver.click(exam, R.id.nextQuestion)
        assertEquals("2", ExamDriver.text(exam, R.id.question_nr))
        assertEquals("00:00", ExamDriver.text(exam, R.id.question_time))
        assertTrue(ExamDriver.checkedIds(exam).isEmpty() && !ExamDriver.isBookmarkShown(exam))

        // Going back must restore question 1's answers, bookmark and timer value.
        ExamDriver.click(exam, R.id.previousQuestion)
        assertEquals(first.id, ExamDriver.shownQuestion(exam).id)
        assertEquals(first.correctAnswersIds.sorted(), ExamDriver.checkedIds(exam).sorted())
        assertTrue(ExamDriver.isBookmarkShown(exam))
        assertEquals(timeOnFirst, ExamDriver.text(exam, R.id.question_time))
        ExamDriver.click(exam, R.id.nextQuestion)

        // takeExam starts at question 2, so it returns 11 ids. Together with the first id they
        // must cover the bank ids 1 to 12.
        val order = ExamDriver.takeExam(exam) { q -> q.correctAnswersIds }
        assertEquals((1..12).toList(), (order + first.id).sorted())
        val results = shadowOf(exam).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, results.component!!.className)
        assertTrue(exam.isFinishing)
        // The session is saved in the background, so the test polls until it appears. All answers
        // are correct, so the score is 100.
        AppTestSupport.waitUntil { ExamDriver.savedSessions().isNotEmpty() }
        assertEquals(100, ExamDriver.savedSessions().single().percentsResult)
    }
}
