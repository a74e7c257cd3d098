/*
 * Supplies practice sections through the LoaderManager. getSections starts or reattaches to loader
 * 1032, which runs AsyncSectionLoader, and each finished result's section views are passed to
 * eventsListener. Set eventsListener before calling getSections, because results that arrive while
 * it is null are dropped.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider

import android.content.Context
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter.SectionsViewModel

class PracticeSectionsProvider(
        private val loaderManager: LoaderManager,
        private val context: Context

) : SectionsProvider, LoaderManager.LoaderCallbacks<SectionsViewModel> {

    override var eventsListener: SectionsProvider.Events? = null

    override fun getSections() {
        // initLoader reuses an existing loader with this id, so later calls get the cached result
        // instead of a new load.
        loaderManager.initLoader(1032, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<SectionsViewModel> {
        return AsyncSectionLoader(context)
    }

    override fun onLoadFinished(loader: Loader<SectionsViewModel>, data: SectionsViewModel) {
        eventsListener?.onSectionsAvailable(data.getSectionViews())
    }

    override fun onLoaderReset(loader: Loader<SectionsViewModel>) {

    }
}
