package com.solbetix.sybextestslibrary.ui.glossary.dataProvider;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.gson.Gson;
import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.Glossary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the glossary JSON from a raw resource on a background thread and caches the parsed result
 * across restarts.
 */
class GlossaryAsyncLoader extends AsyncTaskLoader<Glossary> {

    private static final String LOG_TAG = "GlossaryAsyncLoader";

    // Last loaded result, kept so it can be delivered again when loading restarts
    private Glossary mOldResponse;

    /**
     * Constructs a new {@link GlossaryAsyncLoader}.
     *
     * @param context used to read the glossary resource
     */
    GlossaryAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public Glossary loadInBackground() {
        Log.d(LOG_TAG, "Load in background");
        InputStream inputStream = getContext().getResources().openRawResource(R.raw.glossary);
        Gson gson = new Gson();
        // Gson returns null for an empty input; the check below turns that into an empty glossary
        // so callers never get null. The reader, and with it the stream, is closed after parsing.
        Glossary glossary = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            glossary = gson.fromJson(reader, Glossary.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (glossary == null) {
            glossary = new Glossary();
        }
        return glossary;
    }

    @Override
    public void deliverResult(Glossary data) {
        Log.d(LOG_TAG, "Deliver result");
        // Cached even while stopped so onStartLoading can hand it out without parsing again.
        mOldResponse = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    // Runs on the UI thread
    @Override
    protected void onStartLoading() {
        Log.d(LOG_TAG, "Start loading");
        if (mOldResponse != null) {
            deliverResult(mOldResponse);
        }

        // Parses again only when no result is cached or the content was marked changed.
        if (takeContentChanged() || mOldResponse == null) {
            forceLoad();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Dropping the cache makes the next start parse the resource again.
        mOldResponse = null;
    }
}
