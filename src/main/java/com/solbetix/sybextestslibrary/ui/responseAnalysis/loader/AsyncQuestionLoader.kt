/*
 * Loads one question and its stored compile output on a background thread and wraps them in a
 * QuestionResponseAnalysis. Both are read from the bundled JSON resources through JsonQuestions
 * each time a load runs. The last delivered result is cached in oldResponse. onStartLoading hands
 * that cache back right away and starts a fresh load only when there is no cache or the content
 * changed. onReset stops loading and drops the cache.
 */
package com.solbetix.sybextestslibrary.ui.responseAnalysis.loader

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import android.util.Log

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.utils.JsonQuestions

internal class AsyncQuestionLoader(context: Context, private val questionId: Int) : AsyncTaskLoader<QuestionResponseAnalysis>(context) {
    private var oldResponse: QuestionResponseAnalysis? = null

    /**
     * Reparses the whole questions file on every access and returns the first question whose hasId
     * matches questionId, or null when none matches.
     */
    private val necessaryQuestion: Question?
        get() {
            val questions = JsonQuestions(context)
            val questionFile = questions.questionFile
            val allQuestions = questionFile.getAllQuestions()
            for (question in allQuestions) {
                if (question.hasId(questionId)) {
                    return question
                }
            }
            return null
        }

    /**
     * Returns an empty string when the compilation entry for questionId is missing or its
     * compileResult is null, so callers never see null.
     */
    private val questionCompilation: String
        get() {
            val output = JsonQuestions(context).compilationOutput
            val questionCompilation = output.questionCompilation(questionId)
            if (questionCompilation != null) {
                val compileResult = questionCompilation.compileResult
                if (compileResult != null) {
                    return compileResult
                }
            }
            return ""
        }

    override fun loadInBackground(): QuestionResponseAnalysis? {
        var question: Question? = necessaryQuestion
        // A missing question is swapped for a default Question, so this loader never returns null
        // to its callbacks.
        if (question == null) {
            question = Question()
        }

        return QuestionResponseAnalysis(question, questionCompilation)
    }

    override fun deliverResult(data: QuestionResponseAnalysis?) {
        Log.d(LOG_TAG, "Deliver result")

        // The result is cached even while the loader is stopped, so onStartLoading can deliver it
        // once the loader starts again.
        this.oldResponse = data

        if (this.isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        Log.d(LOG_TAG, "Start loading")

        if (oldResponse != null) {
            deliverResult(oldResponse)
        }

        // takeContentChanged also clears the changed flag, so one change leads to only one reload.
        if (takeContentChanged() || oldResponse == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()

        onStopLoading()

        oldResponse = null
    }

    companion object {

        private val LOG_TAG = "AsyncQuestionLoader"

        /**
         * Returns the selected indexes that are not among the correct ones, in selection order and
         * with duplicates kept. Correct indexes the user missed are not reported. For example,
         * correct [1, 3] and selected [1, 2, 2] gives [2, 2].
         */
        fun getWrongIndexes(question: Question, userSelectedIndexes: List<Int>): List<Int> {
            val correctIndexes = question.getCorrectIndexes()
            val differences = ArrayList<Int>()
            for (i in userSelectedIndexes) {
                if (!correctIndexes.contains(i)) {
                    differences.add(i)
                }
            }
            return differences
        }
    }

}
