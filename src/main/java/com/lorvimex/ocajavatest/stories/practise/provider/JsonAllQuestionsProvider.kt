/*
 * Provides all questions through the support LoaderManager. getAllQuestions sets a flag and starts
 * loader id 1, whose onCreateLoader builds an AllQuestionsLoader. When the loader finishes,
 * onLoadFinished passes the questions file and compilation output to eventsListener, but only if
 * getAllQuestions was called since the last delivery.
 */
package com.lorvimex.ocajavatest.stories.practise.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

import com.lorvimex.ocajavatest.stories.practise.provider.loader.AllQuestionsLoader
import com.lorvimex.ocajavatest.stories.practise.provider.loader.AllQuestionsResponse

class JsonAllQuestionsProvider(private val context: Context,
                               private val loaderManager: LoaderManager) : AllQuestionsProvider,
        LoaderManager.LoaderCallbacks<AllQuestionsResponse> {

    override var eventsListener: AllQuestionsProvider.Events? = null
    /**
     * True between a getAllQuestions call and the next onLoadFinished. A delivery that arrives
     * without a pending request is ignored.
     */
    private var wasCalled = false

    override fun getAllQuestions() {
        wasCalled = true
        loaderManager.initLoader(1, null, this)
    }

    override fun onLoaderReset(loader: Loader<AllQuestionsResponse>) {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<AllQuestionsResponse> {
        return AllQuestionsLoader(context)
    }

    override fun onLoadFinished(loader: Loader<AllQuestionsResponse>, data: AllQuestionsResponse) {
        if (wasCalled) {
            eventsListener
                    ?.onAllQuestionsAvailable(data.questionsFile, data.output)
        }
        // Cleared after every delivery, forwarded or not, so a later cached redelivery is ignored
        // until getAllQuestions is called again.
        wasCalled = false
    }
}
