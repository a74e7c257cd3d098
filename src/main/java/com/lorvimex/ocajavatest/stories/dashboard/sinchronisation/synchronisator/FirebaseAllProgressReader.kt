/*
 * Pulls a user's saved progress from Firestore and merges it into local storage. It first reads
 * the single main-progress document and writes its answer-id lists to local preferences. Whether
 * or not that read succeeds, it then reads every test-session document into testSessionFirebase.
 * Next, on a background thread, it stores the sessions the local database lacks. It passes the
 * local sessions that Firestore lacks to onReadFinished. Sessions are matched only by their taking
 * time in milliseconds.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.TestSessionDbFirebase
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.UserProgressDatabaseFirebase

class FirebaseAllProgressReader(
    private val context: Context,
    private val eventsListener: Events
) {

    companion object {
        private const val TAG = "FirebaseAllProgressReader"
    }

    /**
     * Filled by readTestSessions and consumed later by saveSessionFireBase, so it carries remote
     * sessions across the asynchronous callbacks of one read.
     */
    private val testSessionFirebase = mutableListOf<TestSessionDbFirebase>()

    interface Events {
        /**
         * [localOnlySessions] - test sessions that are in the local DB,
         * but not in Firebase, so they have to be saved to Firebase too
         */
        fun onReadFinished(localOnlySessions: List<TestSessionEntity>)

    }

    fun read(userId: String) {
        // Cleared at each start so sessions from an earlier read are not merged again.
        testSessionFirebase.clear()
        readMainMenuProgress(userId)

    }

    private fun readMainMenuProgress(userId: String) {
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("users")
            .document(userId)
            .collection("mainMenuProgress")
            .document("singleProgress")
            .get()
            .addOnSuccessListener {
                // toObject gives null when the document does not exist, and
                // saveFirebaseDatabaseLocally then does nothing.
                val databaseFirebase = it.toObject(UserProgressDatabaseFirebase::class.java)
                saveFirebaseDatabaseLocally(databaseFirebase)
            }
            .addOnCompleteListener {
                // A complete listener fires on success and on failure alike, so the session read
                // still happens when main progress is missing or unreadable.
                readTestSessions(userId)
            }
    }

    private fun readTestSessions(userId: String) {
        FirebaseFirestore
            .getInstance()
            .collection("users")
            .document(userId)
            .collection("testSessions")
            .get()
            .addOnSuccessListener {
                it.forEach { document ->
                    val testSessionFirebaseDb = document?.toObject(TestSessionDbFirebase::class.java)
                    // Documents that map to null are skipped rather than added.
                    testSessionFirebaseDb?.run {
                        testSessionFirebase.add(testSessionFirebaseDb)
                    }
                }
            }.addOnCompleteListener {
                // This also runs after a failed query. The list then stays empty, so nothing is
                // stored locally and every local session is reported as local-only.
                saveSessionFireBase()
                if (!it.isSuccessful) {
                    //log error
                    Log.e(TAG, "Couldn't read successfully, error: ${it.exception?.message ?: ""}")
                }
            }


    }

    private fun saveFirebaseDatabaseLocally(databaseFirebase: UserProgressDatabaseFirebase?) {
        if (databaseFirebase == null) return

        val userProgressDatabaseSaver =
            UserProgressSaver(UserProgressDatabasePreference(context))

        // Both id lists from the remote document go straight into the local preference store.
        userProgressDatabaseSaver.saveCorrectAnswers(databaseFirebase.correctIdsDb)
        userProgressDatabaseSaver.saveWrongAnswers(databaseFirebase.attemptedIdsDb)
    }

    private fun saveSessionFireBase() {
        // Room DAO calls block, so the merge runs on AsyncTask's executor. onReadFinished is
        // therefore invoked on that background thread.
        AsyncTask.execute {
            val testSessionEntityDao = ApplicationDatabase.getInstance(context).testSessionEntityDao()

            // Read before any insert, so sessions copied in from Firestore below are not reported
            // back as local-only.
            val alreadySavedSessions = testSessionEntityDao.allSessions()

            // Taking time is the matching key. Example: local times 1000 and 2000, remote 2000 and
            // 3000. The session at 3000 is saved locally, and the one at 1000 is reported.
            val sessionsIdsAlreadySaved = alreadySavedSessions.map { it.takingTimeMilliseconds }

            val newFirebaseSessions =
                testSessionFirebase.filter {
                    !sessionsIdsAlreadySaved.contains(it.takingTime)
                }.map {
                    TestSessionEntity(it.sessionJson, it.takingTime, it.percents)
                }


            newFirebaseSessions.forEach {
                testSessionEntityDao.save(it)
            }

            //find local sessions that are not in Firebase and let Firebase know
            val sessionsFirebaseIds = testSessionFirebase.map {
                it.takingTime
            }

            val uniqueOnlyLocalSessions = alreadySavedSessions.filter {
                !sessionsFirebaseIds.contains(it.takingTimeMilliseconds)
            }

            // The list holds the local sessions whose taking time appears in no remote session,
            // and it is empty when all match.
            eventsListener.onReadFinished(uniqueOnlyLocalSessions)
        }
    }
}
