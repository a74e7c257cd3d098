/*
 * Saves two finished exams and a share of correct answers through the app's own savers. It then
 * opens the dashboard from the main menu and checks each of its four pages in turn. The database
 * instance is dropped before and after the test, so each run opens its own file and leaves none
 * open. The companion helpers finish exams, read stored sessions and wait for the menu to finish
 * loading.
 */
package com.lorvimex.ocajavatest.stories.dashboard

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.ResultActivity
import com.lorvimex.ocajavatest.stories.reviewTestSession.ReviewTestSessionActivity
import com.lorvimex.ocajavatest.stories.testSession.SessionSaverImpl
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.globalModels.UserResponse
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/** Stored exams and progress, made through the app's own savers, shown on the dashboard's tabs. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val app = RuntimeEnvironment.getApplication()

    // The database is a process-wide singleton: start from this test's own file, and leave none.
    @Before
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    @After
    fun closeDatabase() {
        // Closed before the instance is dropped, so the next getInstance opens a new database.
        ApplicationDatabase.getInstance(app).close()
        ApplicationDatabase.destroyInstance()
    }

    companion object {
        /** Finishes an exam on the given questions, answering the first [right] correctly, as the exam screen does. */
        fun finishExam(activity: Activity, right: Int) {
            // Four questions make each answer worth 25 percent: right = 1 gives 25 and right = 3
            // gives 75, the values asserted later.
            val questions = JsonQuestions(activity).questionFile.getAllQuestions().take(4)
            val metaData = TestSessionMetaData(questions)
            metaData.userResponses = questions.mapIndexed { i, question ->
                UserResponse(question.id, selectedAnswerIds = if (i < right) question.correctAnswersIds else listOf(99))
            }
            // Counting before the save lets the wait below spot exactly one new row, even when
            // saveAsFinished completes on another thread.
            val count = storedExams(activity).size
            SessionSaverImpl(activity).saveAsFinished(TestSession(questions, metaData, CompilationOutput()))
            AppTestSupport.waitUntil { storedExams(activity).size == count + 1 }
        }

        /**
         * The query runs on a separate thread, and get() blocks until it returns, which keeps
         * database access off the main thread.
         */
        fun storedExams(activity: Activity): List<TestSessionEntity> = Executors.newSingleThreadExecutor().submit<List<TestSessionEntity>> {
            ApplicationDatabase.getInstance(activity).testSessionEntityDao().allSessions()
        }.get()

        /**
         * The menu is ready once its loading progress view has gone.
         */
        fun waitForMenu(menu: Activity) = AppTestSupport.waitUntil {
            menu.findViewById<View>(R.id.loadingProgress).visibility == View.GONE
        }
    }

    @Test
    fun dashboardFromTheMenuShowsLevelResultsAchievementsAndSync() {
        val menu = AppTestSupport.startLauncher()
        waitForMenu(menu)
        finishExam(menu, right = 1)
        // Keeps the two saves a few milliseconds apart, so the second exam can sort as newer by
        // takingTimeMilliseconds below.
        Thread.sleep(5)
        finishExam(menu, right = 3)
        val questions = JsonQuestions(menu).questionFile.getAllQuestions()
        // Marks the first two thirds of all question ids as correct, using integer division (30
        // questions would give 20 ids). The profile page is then expected to show the Adept level.
        UserProgressSaver(UserProgressDatabasePreference(menu)).saveCorrectAnswersInts(questions.take(questions.size * 2 / 3).map { it.id })

        menu.findViewById<View>(R.id.moreButton).performClick()
        AppTestSupport.settle(50)
        // This tap only checks which activity the dialog item starts; the dashboard used below is
        // opened from the userProgress button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dashboard).performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.userProgress).performClick()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val pager = dashboard.findViewById<ViewPager>(R.id.container)
        // The page order fixes the indexes used below: 1 is results, 2 is achievements, 3 is sync.
        assertEquals(listOf("Profile", "Results", "Achievements", "Sync"), (0..3).map { pager.adapter!!.getPageTitle(it) })

        AppTestSupport.waitUntil { dashboard.findViewById<TextView>(R.id.levelName).text.isNotEmpty() }
        assertEquals("Adept", dashboard.findViewById<TextView>(R.id.levelName).text.toString())
        assertEquals(R.drawable.ic_adept, shadowOf(dashboard.findViewById<ImageView>(R.id.avatarImage).drawable).createdFromResId)
        // The expected progress lies strictly between 0 and 100, so the user is partway to the
        // next level.
        assertTrue(dashboard.findViewById<ProgressBar>(R.id.progressNextLevel).progress in 1..99)

        pager.currentItem = 1
        val rows = dashboard.findViewById<RecyclerView>(R.id.content_list)
        AppTestSupport.waitUntil { rows.childCount == 2 }
        // Sorted newest first to match the row order, so exams[0] is the 75 percent exam, saved
        // second.
        val exams = storedExams(menu).sortedByDescending { it.takingTimeMilliseconds }
        assertEquals(listOf(75, 25), exams.map { it.percentsResult })
        val date = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(Date(exams[0].takingTimeMilliseconds))
        // The expected date is built with the pattern and default locale that the row is expected
        // to use.
        assertEquals(listOf("75", "%", date), AppTestSupport.visibleTexts(rows.getChildAt(0)).take(3))
        assertEquals("25", rows.getChildAt(1).findViewById<TextView>(R.id.progress_value).text.toString())
        val chart = dashboard.findViewById<LineChart>(R.id.lineChart).data
        // The chart points run oldest first, the reverse of the rows: 25, then 75.
        assertEquals(listOf(25f, 75f), chart.dataSet.entries.map { it.y })

        rows.getChildAt(0).findViewById<View>(R.id.reviewButton).performClick()
        val review = shadowOf(dashboard).nextStartedActivity
        assertEquals(ReviewTestSessionActivity::class.java.name, review.component!!.className)
        // The review screen takes the id under "TestSessionId", while the result screen below uses
        // "SessionId", the key that ResultsPercentsFragment reads.
        assertEquals(exams[0].TestSessionId, review.getIntExtra("TestSessionId", -1))
        rows.getChildAt(1).findViewById<View>(R.id.reviewResultButton).performClick()
        val result = shadowOf(dashboard).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals(exams[1].TestSessionId, result.getIntExtra("SessionId", -1))

        pager.currentItem = 2
        // The achievements fill in later, so the test waits for the grid's first cell.
        AppTestSupport.waitUntil { dashboard.findViewById<RecyclerView>(R.id.contentList).childCount > 0 }
        assertEquals("0", dashboard.findViewById<TextView>(R.id.openedAchievements).text.toString())
        assertEquals("22", dashboard.findViewById<TextView>(R.id.topOpenAchievements).text.toString())

        pager.currentItem = 3
        AppTestSupport.settle(50)
        // No sync has happened in this fresh run, so the last sync time reads Never.
        assertEquals("Never", dashboard.findViewById<TextView>(R.id.lastSyncTimeTextView).text.toString())
    }
}
