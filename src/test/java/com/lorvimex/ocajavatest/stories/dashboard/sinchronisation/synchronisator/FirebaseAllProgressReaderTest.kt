package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator

import com.google.firebase.firestore.FirebaseFirestore
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.TestSessionDbFirebase
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.UserProgressDatabaseFirebase
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FirebaseAllProgressReaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: File

    @Before
    fun emptyStoreAndDatabase() {
        store = Files.createTempDirectory("firestore").toFile()
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, store.path)
        ApplicationDatabase.destroyInstance()
    }

    @After
    fun cleanUp() {
        System.clearProperty(FirebaseFirestore.DIR_PROPERTY)
        store.deleteRecursively()
        ApplicationDatabase.getInstance(app).close()
        ApplicationDatabase.destroyInstance()
    }

    private fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { work() }.get()

    @Test
    fun readAddsStoredSessionsByTakingTimeMergesProgressAndReportsLocalOnlySessions() {
        val dao = ApplicationDatabase.getInstance(app).testSessionEntityDao()
        offMain {
            dao.save(TestSessionEntity("{}", 1000L, 40))
            dao.save(TestSessionEntity("{}", 2000L, 60))
        }
        val prefs = UserProgressDatabasePreference(app)
        prefs.saveCorrectIds(setOf("3"))
        prefs.saveWrongIds(setOf("4"))

        val user = FirebaseFirestore.getInstance().collection("users").document("u")
        user.collection("testSessions").add(TestSessionDbFirebase(7, 60, 2000L, "{}"))
        user.collection("testSessions").add(TestSessionDbFirebase(8, 90, 3000L, "{\"remote\":1}"))
        user.collection("mainMenuProgress").document("singleProgress")
                .set(UserProgressDatabaseFirebase(mutableListOf("1", "2"), mutableListOf("3"), "e", "p"))

        var reported: List<TestSessionEntity>? = null
        FirebaseAllProgressReader(app, object : FirebaseAllProgressReader.Events {
            override fun onReadFinished(testSessionFirebase: List<TestSessionEntity>) {
                reported = testSessionFirebase
            }
        }).read("u")
        AppTestSupport.waitUntil { reported != null }

        assertEquals(listOf(1000L), reported!!.map { it.takingTimeMilliseconds })
        val local = offMain { dao.allSessions() }.sortedBy { it.takingTimeMilliseconds }
        assertEquals(listOf(1000L, 2000L, 3000L), local.map { it.takingTimeMilliseconds })
        assertEquals(90, local[2].percentsResult)
        assertEquals("{\"remote\":1}", local[2].sessionJson)
        // A stored wrong answer overrides a local right one; the other ids are kept.
        assertEquals(setOf("1", "2"), prefs.getCorrectIdsDb())
        assertEquals(setOf("3", "4"), prefs.getAttemptedIdsDb())
    }
}
