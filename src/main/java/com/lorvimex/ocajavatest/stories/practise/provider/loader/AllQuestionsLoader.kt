/*
 * Builds the questions file and compilation output from JsonQuestions on a background thread and
 * keeps the last response. onStartLoading returns the kept response at once. It forces a new load
 * only when nothing is kept or the content changed. deliverResult stores every result but passes
 * it on only while the loader is started. onReset stops loading and drops the kept response.
 */
package com.lorvimex.ocajavatest.stories.practise.provider.loader

import android.content.Context
import android.support.v4.content.AsyncTaskLoader

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.utils.JsonQuestions

class AllQuestionsLoader(context: Context): AsyncTaskLoader<AllQuestionsResponse>(context) {
    private var mOldResponse: AllQuestionsResponse? = null

    override fun loadInBackground(): AllQuestionsResponse {
        val questionFactory = JsonQuestions(context)
        val questionFile = questionFactory.questionFile

        // The compilation output comes from a second JsonQuestions built from the same context,
        // not from questionFactory.
        return AllQuestionsResponse(
                questionFile,
                JsonQuestions(context).compilationOutput)

    }

    override fun deliverResult(data: AllQuestionsResponse?) {
        // The result is stored even when the loader is stopped, so the next onStartLoading can
        // deliver it without reloading.
        mOldResponse = data
        if (isStarted) {
            super.deliverResult(data)
        }

    }

    override fun onStartLoading() {
        if (mOldResponse != null) {
            deliverResult(mOldResponse)
        }

        // takeContentChanged also clears the changed flag, so one content change triggers only one
        // reload.
        if (takeContentChanged() || mOldResponse == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        mOldResponse = null
    }

    private fun hasRepeatingIds(questions: List<Question>): Boolean {
        val ids = ArrayList<Int>()
        var repeating = 0
        for (question in questions) {
            if (ids.contains(question.id)) {
                repeating++
            }
            ids.add(question.id)
        }

        return repeating > 0
    }

    companion object {
        private const val LOG_TAG = "AllQuestionsLoader"
    }
}
