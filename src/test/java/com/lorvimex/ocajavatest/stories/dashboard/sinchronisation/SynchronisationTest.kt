/*
 * Robolectric tests for the dashboard's synchronisation tab, with a local folder standing in for
 * the cloud store. Before each test, a system property points FirebaseFirestore at a new temp
 * directory and the ApplicationDatabase singleton is dropped. This lets the test read the uploaded
 * documents as JSON files, or block a path by putting a file there. The helpers open the dashboard
 * from the menu's user-progress button and move its pager to page 3. They then run the sign-in
 * round trip: they build the activity the sign-in intent resolves to and pass its result back to
 * the dashboard, which starts the sync. The tests cover a merge between two app states, a refused
 * progress upload and a cancelled sign-in.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.dashboard.DashboardActivity
import com.lorvimex.ocajavatest.stories.dashboard.DashboardTest.Companion.finishExam
import com.lorvimex.ocajavatest.stories.dashboard.DashboardTest.Companion.storedExams
import com.lorvimex.ocajavatest.stories.dashboard.DashboardTest.Companion.waitForMenu
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.TestSessionDbFirebase
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.UserProgressDatabaseFirebase
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SynchronisationTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: File

    @Before
    fun emptyStoreAndDatabase() {
        store = Files.createTempDirectory("firestore").toFile()
        // This is set before any app screen starts, so every document the sync writes goes under
        // this test's directory. cleanUp clears it again.
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, store.path)
        // Drops a database instance left by an earlier test, so the launcher opens a new one.
        ApplicationDatabase.destroyInstance()
    }

    @After
    fun cleanUp() {
        System.clearProperty(FirebaseFirestore.DIR_PROPERTY)
        store.deleteRecursively()
        // Closes the open database before the singleton is dropped, so the next test does not get
        // a handle that is still open.
        ApplicationDatabase.getInstance(app).close()
        ApplicationDatabase.destroyInstance()
    }

    private fun openSyncTab(menu: Activity): Activity {
        menu.findViewById<View>(R.id.userProgress).performClick()
        // The menu click only records the intent. Building the dashboard from that intent runs it
        // with whatever extras the menu added.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // The sync tab is page index 3 of the dashboard pager. The sinchronise button and the
        // last-sync text used below are on that page.
        dashboard.findViewById<ViewPager>(R.id.container).currentItem = 3
        AppTestSupport.settle(50)
        return dashboard
    }

    /** Taps Synchronise, runs the sign-in screen that the sign-in intent resolves to and waits for [message]. */
    private fun synchronise(dashboard: Activity, message: String = "The synchronisation is Successful!") {
        dashboard.findViewById<View>(R.id.sinchronise).performClick()
        // Sign-in is started for a result. The intent is kept because the result has to be
        // delivered against this same request.
        val signIn = shadowOf(dashboard).nextStartedActivityForResult.intent
        // The intent is resolved through the package manager to a concrete class name, so the test
        // runs whatever screen the app registered for it. The !! fails the test if nothing handles
        // the intent.
        val target = app.packageManager.resolveActivity(signIn, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, Intent(signIn)).setup().get()
        // The sign-in screen must have set its result and finished during setup. Otherwise there
        // would be no result code or data to pass back.
        assertTrue(screen.isFinishing)
        // Passes the sign-in screen's result code and data to the dashboard's result handling,
        // which starts the upload and download.
        shadowOf(dashboard).receiveResult(signIn, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Polls until some visible text starts with the message. startsWith is used because the
        // message can have more text after it.
        AppTestSupport.waitUntil { AppTestSupport.visibleTexts(dashboard.window.decorView).any { it.startsWith(message) } }
        AppTestSupport.settle(100)
    }

    /**
     * The text stays "Never" until a sync succeeds, and the tests use it to tell success from
     * failure.
     */
    private fun lastSync(dashboard: Activity) = dashboard.findViewById<TextView>(R.id.lastSyncTimeTextView).text.toString()

    @Test
    fun secondAppStateGetsTheFirstOnesExamsAndProgressThroughTheStore() {
        val first = AppTestSupport.startLauncher()
        waitForMenu(first)
        // One right answer gives this exam 25 percent; the second app state's three right answers
        // give 75.
        finishExam(first, right = 1)
        UserProgressSaver(UserProgressDatabasePreference(first)).saveCorrectAnswersInts(listOf(1, 2))
        val firstDashboard = openSyncTab(first)
        synchronise(firstDashboard)
        assertNotEquals("Never", lastSync(firstDashboard))
        // single() checks that the first state has exactly one stored exam before the second state
        // is built.
        val firstExam = storedExams(first).single()

        // Another app state: other preferences and another database.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        ApplicationDatabase.getInstance(app).close()
        ApplicationDatabase.destroyInstance()
        app.deleteDatabase("OCAJavaTest.db")

        val second = AppTestSupport.startLauncher()
        waitForMenu(second)
        finishExam(second, right = 3)
        UserProgressSaver(UserProgressDatabasePreference(second)).saveWrongAnswersInts(listOf(3))
        val secondDashboard = openSyncTab(second)
        synchronise(secondDashboard)
        assertNotEquals("Never", lastSync(secondDashboard))

        // The exams are sorted by taking time so the earlier exam, the one from the first state,
        // is at index 0.
        val exams = storedExams(second).sortedBy { it.takingTimeMilliseconds }
        assertEquals(listOf(25, 75), exams.map { it.percentsResult })
        // The downloaded exam must keep the first state's taking time and session JSON exactly,
        // not only its percentage.
        assertEquals(firstExam.takingTimeMilliseconds, exams[0].takingTimeMilliseconds)
        assertEquals(firstExam.sessionJson, exams[0].sessionJson)
        val progress = UserProgressDatabasePreference(second)
        // The correct ids 1 and 2 come from the first state's upload. The attempted id 3 is the
        // second state's own wrong answer.
        assertEquals(setOf("1", "2"), progress.getCorrectIdsDb())
        assertEquals(setOf("3"), progress.getAttemptedIdsDb())

        // What the app stored: the stand-in keeps each document as the JSON file <id>.json.
        val user = File(store, "users/local-user")
        // Each exam document is a file under testSessions. Entries that are not files are filtered
        // out before Gson parses the rest.
        val stored = File(user, "testSessions").listFiles()!!.filter { it.isFile }
                .map { Gson().fromJson(it.readText(), TestSessionDbFirebase::class.java) }
        // Both exams have to be in the store after the second sync, so the second state's exam was
        // uploaded as well as the first one's downloaded.
        assertEquals(exams.map { it.takingTimeMilliseconds }.toSet(), stored.map { it.takingTime }.toSet())
        val storedProgress = Gson().fromJson(File(user, "mainMenuProgress/singleProgress.json").readText(),
                UserProgressDatabaseFirebase::class.java)
        assertEquals(setOf("1", "2"), storedProgress.correctIdsDb.toSet())
        assertEquals(listOf("3"), storedProgress.attemptedIdsDb)
    }

    @Test
    fun failedProgressUploadShowsOnlyTheErrorAndSendsNoExams() {
        val menu = AppTestSupport.startLauncher()
        waitForMenu(menu)
        finishExam(menu, right = 1)
        // A file where the progress folder goes makes the store refuse the progress document.
        File(store, "users/local-user").mkdirs()
        // An empty file named mainMenuProgress sits where the progress folder would go, so the
        // store cannot write the progress document.
        File(store, "users/local-user/mainMenuProgress").writeText("")
        val dashboard = openSyncTab(menu)
        synchronise(dashboard, "An error occurred while synchronising the data.")
        // On failure only the error shows; the success message must not show as well.
        assertTrue(AppTestSupport.visibleTexts(dashboard.window.decorView).none { it == "The synchronisation is Successful!" })
        assertEquals("Never", lastSync(dashboard))
        // No testSessions folder was created, so exams are not uploaded when the progress upload
        // fails.
        assertEquals(false, File(store, "users/local-user/testSessions").exists())
    }

    @Test
    fun cancelledSignInShowsItsMessageAndSyncsNothing() {
        val menu = AppTestSupport.startLauncher()
        val dashboard = openSyncTab(menu)
        dashboard.findViewById<View>(R.id.sinchronise).performClick()
        val signIn = shadowOf(dashboard).nextStartedActivityForResult.intent
        // A cancelled result with null data, as a sign-in screen returns when the user backs out.
        shadowOf(dashboard).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        AppTestSupport.settle(100)
        assertTrue(AppTestSupport.visibleTexts(dashboard.window.decorView).any { it.startsWith("An error occurred while signing in.") })
        assertEquals("Never", dashboard.findViewById<TextView>(R.id.lastSyncTimeTextView).text.toString())
        // The store directory is still empty, so nothing was read or written after the cancelled
        // sign-in.
        assertEquals(emptyList<String>(), store.list()!!.toList())
    }
}
