/*
 * Loads one stored session by id and rebuilds it with its question objects. The session JSON is
 * read from the database, parsed, and matched against the full question file. The result is cached
 * in oldData: a restarted loader hands back the cache and reloads only when content changed or
 * nothing is cached.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import com.google.gson.Gson
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.testSession.TestSession

internal class SpecificTestSessionAsyncLoader constructor(
    private val sessionId: Int,
    context: Context) : AsyncTaskLoader<TestSession>(context) {

    private var oldData: TestSession? = null

    override fun loadInBackground(): TestSession? {
        val database = ApplicationDatabase.getInstance(context)

        // The id is passed to the query as a string.
        val sessionJsonStr = database.testSessionEntityDao().sessionJsonWith(sessionId.toString())
        // Gson returns null for null input, so a missing row gives null metadata.
        val testSessionMetaData = Gson().fromJson(sessionJsonStr, TestSessionMetaData::class.java)
        val allQuestions = JsonQuestions(context).questionFile.getAllQuestions()
        // Each response's questionId picks the first question with that id; responses without a
        // match are dropped, and order follows the responses. Example: responses for ids 3 and 9
        // with only 3 in the file give one question.
        val selectedQuestions = testSessionMetaData?.userResponses?.mapNotNull { response -> allQuestions.firstOrNull { question -> question.hasId(response.questionId) } } ?: ArrayList<Question>()

        val compilationOutput = JsonQuestions(context).compilationOutput
        // The metadata is passed as parsed, null included.
        return TestSession(selectedQuestions, testSessionMetaData, compilationOutput)
    }

    /**
     * Caches the data even while stopped, so onStartLoading can hand it back later.
     */
    override fun deliverResult(data: TestSession?) {
        oldData = data
        if (isStarted()) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        if (oldData != null) {
            deliverResult(oldData)
        }
        if (takeContentChanged() || oldData == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        // Clearing the cache makes the next start run a full load.
        oldData = null
    }
}
