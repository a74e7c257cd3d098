/*
 * Loads a Profile through the support LoaderManager, building a new ProfileLoader for each load
 * and passing the finished result to the Events listener.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

public class ProfileProviderImpl implements ProfileProvider, LoaderManager.LoaderCallbacks<Profile> {
    private final Context mContext;
    private final LoaderManager mLoaderManager;
    private Events mEventsListener;

    public ProfileProviderImpl(Context context, LoaderManager loaderManager) {
        this.mContext = context;
        this.mLoaderManager = loaderManager;
    }

    @Override
    public void loadProfileInfo() {
        // restartLoader replaces any existing loader under id 109, so each call triggers a fresh
        // load instead of reusing earlier data.
        mLoaderManager.restartLoader(109, null, this);
    }

    @Override
    public void setEventsListener(Events eventsListener) {
        mEventsListener = eventsListener;
    }

    @Override
    public Loader<Profile> onCreateLoader(int id, Bundle args) {
        return new ProfileLoader(mContext);
    }

    @Override
    public void onLoadFinished(Loader<Profile> loader, Profile data) {
        // No null check here: setEventsListener must have been called before a load finishes.
        mEventsListener.onProfileInfoAvailable(data);
    }

    @Override
    public void onLoaderReset(Loader<Profile> loader) {

    }
}
