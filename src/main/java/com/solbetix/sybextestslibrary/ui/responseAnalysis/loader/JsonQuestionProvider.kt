/*
 * Connects a LoaderManager to the QuestionProvider contract. getQuestion starts loader id 1, whose
 * onCreateLoader builds an AsyncQuestionLoader for questionId. The finished result goes to
 * eventsListener. Because the listener is called through safe calls, results that arrive while it
 * is null are dropped.
 */
package com.solbetix.sybextestslibrary.ui.responseAnalysis.loader

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

internal class JsonQuestionProvider(private val loaderManager: LoaderManager,
                                    private val context: Context,
                                    private val questionId: Int) : QuestionProvider, LoaderManager.LoaderCallbacks<QuestionResponseAnalysis> {
    override var eventsListener: QuestionProvider.Events? = null

    override fun getQuestion() {
        // initLoader reuses an existing loader with id 1 rather than creating a new one, so
        // calling this again gets the cached result instead of a reload.
        loaderManager.initLoader(1, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<QuestionResponseAnalysis> {
        return AsyncQuestionLoader(context, questionId)
    }

    override fun onLoadFinished(loader: Loader<QuestionResponseAnalysis>, data: QuestionResponseAnalysis?) {
        // AsyncQuestionLoader puts a default Question in place of a missing one, so this branch
        // runs only for a null delivery.
        if (data == null) {
            eventsListener?.onErrorFindingQuestion()
        } else {
            eventsListener?.onQuestionAvailable(data.question, data.output)
        }
    }

    override fun onLoaderReset(loader: Loader<QuestionResponseAnalysis>) {}
}
