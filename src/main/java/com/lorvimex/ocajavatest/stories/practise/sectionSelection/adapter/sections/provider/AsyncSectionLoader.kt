/*
 * Loads, on a background thread, the exams from the question file together with every saved
 * practice session, and wraps them in a SectionsViewModel. The last result is cached, so a
 * restarted loader hands it back at once and reloads only when content has changed or nothing is
 * cached yet.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider

import android.content.Context
import android.support.v4.content.AsyncTaskLoader
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter.SectionsViewModel

class AsyncSectionLoader(context: Context) : AsyncTaskLoader<SectionsViewModel>(context) {

    /**
     * Last result seen by deliverResult; onReset clears it.
     */
    private var mOldResponse: SectionsViewModel? = null

    override fun loadInBackground(): SectionsViewModel? {
        val questionsFile = JsonQuestions(context).questionFile
        val sessions = ApplicationDatabase.getInstance(context).practiceSessionsEntityDao().allSessions()
        val exams = questionsFile.exams
        return SectionsViewModel(exams, sessions, context)
    }

    override fun deliverResult(data: SectionsViewModel?) {
        // The result is cached even while stopped, so the next onStartLoading can deliver it
        // without a reload.
        mOldResponse = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        if (mOldResponse != null) {
            deliverResult(mOldResponse)
        }

        if (takeContentChanged() || mOldResponse == null) {
            forceLoad()
        }
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        mOldResponse = null
    }
}
