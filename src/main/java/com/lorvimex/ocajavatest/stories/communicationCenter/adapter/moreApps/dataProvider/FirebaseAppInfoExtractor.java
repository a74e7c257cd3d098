/*
 * Downloads a JSON app list from Firebase Storage, parses it with Gson and reports the outcome to
 * an Events listener. extract() starts the download and registers this object for both task
 * outcomes, so onSuccess or onFailure runs later on the task's callback. Each outcome ends in one
 * listener call: success with the parsed list, or an error. On success the parsed list is written
 * back to MoreAppsPreferences as JSON before the listener is told.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.moreApps.dataProvider.models.GoogleAppList;
import com.lorvimex.ocajavatest.util.preferences.MoreAppsPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.concurrent.TimeUnit;

public class FirebaseAppInfoExtractor extends AppInfoExtractor
        implements OnSuccessListener<byte[]>, OnFailureListener {
    private static final String LOG_TAG = "FirebaseAppInfoExtractor";

    /**
     * Size cap passed to getBytes; a larger file makes the download task fail instead of loading.
     */
    private static final int ONE_MEGABYTE = 1024 * 1024;

    private Events mEventsListener;

    FirebaseAppInfoExtractor(Events listener, Context context) {
        super(context);

        this.mEventsListener = listener;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        Log.d(LOG_TAG, "Success extracting data from cloud");

        GoogleAppList googleAppList;
        try {
            InputStream inputStream = new ByteArrayInputStream(bytes);

            // No charset is given to InputStreamReader, so the bytes are decoded with the platform
            // default charset.
            Reader jsonReader = new BufferedReader(new InputStreamReader(inputStream));
            googleAppList = new Gson().fromJson(
                    jsonReader,
                    GoogleAppList.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON ends here: the error is reported and nothing is saved.
            mEventsListener.onErrorExtractingFromFirebase();
            return;
        } catch (Throwable e) {
            // Any other failure is still reported to the listener before being rethrown.
            mEventsListener.onErrorExtractingFromFirebase();
            throw e;
        }

        // Gson yields null for empty content, which is treated as an error rather than an empty
        // list.
        if (googleAppList != null) {
            // Stores Gson's re-serialisation of the parsed model, so only fields the model
            // declares survive in the saved text.
            MoreAppsPreferences.saveUpdatedAppList(mContext, new Gson().toJson(googleAppList));

            mEventsListener.onSuccessExtractingFromFirebase(googleAppList);
        } else {
            mEventsListener.onErrorExtractingFromFirebase();
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w(LOG_TAG, "Failure to get data from cloud");

        mEventsListener.onErrorExtractingFromFirebase();

    }

    public void extract() {
        FirebaseStorage storage = FirebaseStorage.getInstance();

        // Limits download retries to 4 seconds (4000 ms) before the task gives up and fails.
        storage.setMaxDownloadRetryTimeMillis(TimeUnit.SECONDS.toMillis(4));
        StorageReference ref = storage.getReference("app_list_v3.json");

        ref.getBytes(ONE_MEGABYTE)
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

    interface Events {
        void onSuccessExtractingFromFirebase(GoogleAppList googleAppList);
        void onErrorExtractingFromFirebase();
    }
}
