/*
 * Connects the Loader framework to PracticeSessionProvider. loadSession restarts the session
 * loader for a selection, and a non-null result is passed to eventsListener. The selection is kept
 * in a field because onCreateLoader builds the loader from it rather than from the args Bundle.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

import com.solbetix.sybextestslibrary.ui.SectionSelection

class PracticeSessionProviderDatabase(private val loaderManager: LoaderManager,
                                      private val context: Context) : PracticeSessionProvider, LoaderManager.LoaderCallbacks<PracticeSession?> {

    override var eventsListener: PracticeSessionProvider.Events? = null
    private var selection = SectionSelection(SectionSelection.SectionType.NothingSelected)

    override fun loadSession(selection: SectionSelection) {
        // Must be assigned before restartLoader, because restartLoader calls onCreateLoader, which
        // reads this field.
        this.selection = selection
        // 1009 is the loader id used for the practice session loader
        loaderManager.restartLoader(1009, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<PracticeSession?> {
        return PracticeSessionDatabaseLoader(selection, context)
    }

    override fun onLoadFinished(loader: Loader<PracticeSession?>, data: PracticeSession?) {
        // Null results are ignored, and nothing is reported when no listener is set.
        if (data != null) {
            eventsListener?.inProgressSessionAvailable(data)
        }
    }

    override fun onLoaderReset(loader: Loader<PracticeSession?>) {}
}
