/*
 * Chains the reader and the saver into one sync. sync stores the user id, email and package name,
 * then starts the read. onReadFinished hands the local-only sessions and those stored values to
 * the saver, whose outcome reaches the listener given at construction.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator

import android.content.Context
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity

class FirebaseProgressSynchronisator(
    context: Context,
    private val eventsListener: FirebaseAllProgressSaver.Events
) : FirebaseAllProgressReader.Events {

    private val reader = FirebaseAllProgressReader(context, this)

    private val saver = FirebaseAllProgressSaver(context, eventsListener)

    /**
     * These keep the sync arguments until the read callback arrives. A second sync before then
     * overwrites them.
     */
    private var userId = ""
    private var userEmail = ""
    private var packageName = ""

    fun sync(currentUserId: String, email: String, pack: String) {

        userId = currentUserId
        userEmail = email
        packageName = pack

        reader.read(userId)
    }

    /**
     * Runs on the reader's background thread, so the saver is started from there.
     */
    override fun onReadFinished(localOnlySessions: List<TestSessionEntity>) {
        saver.saveAllNewProgress(
            userId,
            userEmail,
            localOnlySessions,
            packageName
        )
    }

}
