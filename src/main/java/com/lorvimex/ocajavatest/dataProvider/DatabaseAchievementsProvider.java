/*
 * Loads achievements in the background through a support LoaderManager and forwards the result to
 * a registered listener. getAchievements restarts the loader, which makes onCreateLoader build an
 * AchievementsAsyncDataLoader. onLoadFinished then unpacks the response into the listener
 * callback. The listener must be set before results arrive.
 */
package com.lorvimex.ocajavatest.dataProvider;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

public class DatabaseAchievementsProvider implements AchievementsDataProvider, LoaderManager.LoaderCallbacks<AchievementsAsyncLoaderResponse> {

    private final Context mContext;
    private final LoaderManager mLoaderManager;
    private AchievementsDataProvider.Events mEventsListener;

    public DatabaseAchievementsProvider(Context context, LoaderManager loaderManager) {
        mContext = context;
        mLoaderManager = loaderManager;
    }

    /**
     * Replaces any previous listener. It must be called before getAchievements, because
     * onLoadFinished calls the listener without a null check.
     */
    @Override
    public void setEventsListener(AchievementsDataProvider.Events eventsListener) {
        mEventsListener = eventsListener;
    }

    @Override
    public void getAchievements() {
        // 7 is the loader id used for achievements
        mLoaderManager.restartLoader(7, null, this);
    }

    @Override
    public Loader<AchievementsAsyncLoaderResponse> onCreateLoader(int id, Bundle args) {
        return new AchievementsAsyncDataLoader(mContext);
    }

    @Override
    public void onLoadFinished(Loader<AchievementsAsyncLoaderResponse> loader, AchievementsAsyncLoaderResponse data) {
        mEventsListener.onAchievementsAvailable(data.getAchievements(), data.getOpened(), data.getClosed());
    }

    @Override
    public void onLoaderReset(Loader<AchievementsAsyncLoaderResponse> loader) {

    }
}
