package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.AsyncTask
import android.support.v4.content.AsyncTaskLoader
import com.google.gson.Gson
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import java.util.concurrent.FutureTask

internal class LastSavedTestSessionAsyncLoader constructor(context: Context) : AsyncTaskLoader<TestSession>(context) {
    private var oldData: TestSession? = null

    override fun loadInBackground(): TestSession? {
        val database = ApplicationDatabase.getInstance(context)

        // The finished exam is saved on AsyncTask's serial executor; reading there, after that
        // save, gives this exam and not the one before. With no saved session an empty entity is
        // parsed instead, so the loader still returns a session, with an empty question list when
        // the JSON yields no responses.
        val testSessionEntity = FutureTask { database.testSessionEntityDao().lastSavedSession() }
                .also { AsyncTask.execute(it) }.get() ?: TestSessionEntity()
        val testSessionMetaData = Gson().fromJson(testSessionEntity.sessionJson, TestSessionMetaData::class.java)
        val allQuestions = JsonQuestions(context).questionFile.getAllQuestions()
        // Responses whose question id matches no known question are dropped, so the list can be
        // shorter than the saved responses.
        val selectedQuestions = testSessionMetaData?.userResponses?.mapNotNull { response -> allQuestions.firstOrNull { question -> question.hasId(response.questionId) } }.orEmpty()

        // Metadata is built from the selected questions only when the stored JSON parsed to null.
        val metaData = testSessionMetaData ?: TestSessionMetaData(selectedQuestions)
        val compilationOutput = JsonQuestions(context).compilationOutput
        return TestSession(selectedQuestions, metaData, compilationOutput)
    }

    override fun deliverResult(data: TestSession?) {
        // The result is cached even while stopped so onStartLoading can redeliver it without
        // reloading.
        oldData = data
        if (isStarted()) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        if (oldData != null) {
            deliverResult(oldData)
        }
        // Reload only when content changed or nothing is cached yet.
        if (takeContentChanged() || oldData == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        // The cache is cleared after stopping, so the next start loads again.
        onStopLoading()
        oldData = null
    }
}
