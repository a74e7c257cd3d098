/*
 * Supplies the glossary through the support LoaderManager. getGlossary starts or reconnects the
 * loader, onCreateLoader builds a GlossaryAsyncLoader, and each finished load is handed to the
 * registered listener.
 */
package com.solbetix.sybextestslibrary.ui.glossary.dataProvider;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.Glossary;

public class JsonGlossaryProvider implements GlossaryProvider, LoaderManager.LoaderCallbacks<Glossary> {
    private final Context mContext;
    private final LoaderManager mLoaderManager;
    private Events mEventsListener;

    public JsonGlossaryProvider(Context context, LoaderManager loaderManager){
        mContext = context;
        mLoaderManager = loaderManager;
    }

    @Override
    public void getGlossary() {
        // initLoader reuses an existing loader with this id, so a later call gets the already
        // loaded result instead of a new load. The null bundle passes no arguments.
        mLoaderManager.initLoader(4, null, this);
    }

    @Override
    public void setEventsListener(Events eventsListener) {
        mEventsListener = eventsListener;
    }

    @Override
    public Loader<Glossary> onCreateLoader(int id, Bundle args) {
        return new GlossaryAsyncLoader(mContext);
    }

    @Override
    public void onLoadFinished(Loader<Glossary> loader, Glossary data) {
        // The listener must be set before a load finishes; the presenter does so in its
        // constructor.
        mEventsListener.onGlossaryAvailable(data);
    }

    @Override
    public void onLoaderReset(Loader<Glossary> loader) {
        // no op
    }
}
