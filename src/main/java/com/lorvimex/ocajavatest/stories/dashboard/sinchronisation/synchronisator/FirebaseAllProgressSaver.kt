/*
 * Pushes local progress to Firestore for one user. saveAllNewProgress keeps the session list in a
 * field, then writes the main-progress document built from local preferences plus email and
 * package name. Only after that write succeeds are the sessions added, one new document each. Each
 * call ends in exactly one listener callback, either success or failure.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.TestSessionDbFirebase
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.models.UserProgressDatabaseFirebase

class FirebaseAllProgressSaver(
    private val context: Context,
    private val eventsListener: Events
) {

    companion object {
        const val TAG = "FirebaseAllProgressSaver"
    }

    /**
     * Holds the sessions between saveAllNewProgress and the completion callback of the
     * main-progress write; each call replaces it.
     */
    private var newTestSessionsToSave = listOf<TestSessionEntity>()

    interface Events {
        fun onSuccessSaving()
        fun onFailureSaving(message: String)
    }

    fun saveAllNewProgress(
        userId: String,
        userEmail: String,
        sessionsToSave: List<TestSessionEntity>,
        packageName: String
    ) {
        newTestSessionsToSave = sessionsToSave

        saveUserMainProgress(
            userId,
            userEmail,
            packageName
        )
    }

    private fun saveUserMainProgress(userId: String, userEmail: String, packageName: String) {
        val databasePreference = UserProgressDatabasePreference(context)

        // The id lists are copied out of preferences into new mutable lists for the Firestore
        // document.
        val mainUserProgressDb = UserProgressDatabaseFirebase(
            databasePreference.getCorrectIdsDb().toMutableList(),
            databasePreference.getAttemptedIdsDb().toMutableList(),
            userEmail,
            packageName
        )

        val firestore = FirebaseFirestore.getInstance()

        firestore.collection("users")
            .document(userId)
            .collection("mainMenuProgress")
            .document("singleProgress")
            .set(mainUserProgressDb)
            .addOnSuccessListener {
                Log.d(TAG, "Success saving")
            }
            .addOnFailureListener {
                Log.d(TAG, "Failure. ${it.message}")
                // A failure is reported here and the sessions are saved only after a success, so
                // onSuccessSaving never follows onFailureSaving.
                eventsListener.onFailureSaving(it.message ?: "")
            }.addOnCompleteListener {
                if (it.isSuccessful) saveNewTestSessions(userId)
            }
    }

    private fun saveNewTestSessions(userId: String) {
        // With nothing to add, success is still reported, so the caller gets a callback on every
        // successful run.
        if (newTestSessionsToSave.isEmpty()) {
            eventsListener.onSuccessSaving()
            return
        }

        val collection = FirebaseFirestore.getInstance()
            .collection("users")
            .document(userId)
            .collection("testSessions")

        newTestSessionsToSave.forEach {
            val newDocument =
                TestSessionDbFirebase(it.TestSessionId, it.percentsResult, it.takingTimeMilliseconds, it.sessionJson)
            // add creates a document with a generated id, so session documents carry no natural
            // key. The reader matches them by taking time instead.
            collection.add(newDocument)
        }
        eventsListener.onSuccessSaving()
    }
}
