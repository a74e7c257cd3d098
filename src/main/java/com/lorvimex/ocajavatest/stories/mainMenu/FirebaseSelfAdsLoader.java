/*
 * Downloads the SelfAds.json file from Firebase Storage into the app's internal files directory
 * when SinchronizationCron says an update is due, then runs AppInfoCompleter. load is the only
 * entry point. The update is recorded right after the download is started, not when it ends.
 */
package com.lorvimex.ocajavatest.stories.mainMenu;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.lorvimex.ocajavatest.util.preferences.SinchronizationCron;
import com.lorvimex.ocajavatest.utilServices.AppInfoCompleter;

import java.io.File;

public class FirebaseSelfAdsLoader {
    /**
     * Only static use; no instances.
     */
    private FirebaseSelfAdsLoader() {}
    public static void load(@NonNull  Context context) {
        if(SinchronizationCron.toUpdateSelfAds(context)) {
            startLoading(context);
            SinchronizationCron.selfAdsUpdated(context);
        }
    }

    private static void startLoading(@NonNull Context context) {
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        StorageReference storageReference = firebaseStorage.getReference("SelfAds.json");
        File filesDir = context.getFilesDir();
        final File localFile = new File(filesDir, "SelfAds.json");
        // The listener keeps only the application context, so a screen closed during the download
        // is not held.
        final Context appContext = context.getApplicationContext();
        // The complete listener runs whether the download succeeded or failed, so complete() is
        // called in both cases.
        storageReference.getFile(localFile).addOnCompleteListener(
                task -> {
                    AppInfoCompleter appInfoCompleter = new AppInfoCompleter(appContext);
                    appInfoCompleter.complete();
                }
        );
    }
}
