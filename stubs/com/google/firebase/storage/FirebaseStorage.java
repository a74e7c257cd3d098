// Stand-in for Firebase Storage: serves files from a folder on this machine.
// The folder is named by the system property "firebase.storage.dir"; the reference
// "app_list_v3.json" is the file <firebase.storage.dir>/app_list_v3.json. When the property is
// not set, every download fails. The reads and copies are real; there is no canned data.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private final File mRoot;

    private FirebaseStorage(File root) {
        mRoot = root;
    }

    /** Reads the property on each call, so the folder can be set at any time. */
    public static FirebaseStorage getInstance() {
        String dir = System.getProperty(DIR_PROPERTY);
        return new FirebaseStorage(dir == null || dir.isEmpty() ? null : new File(dir));
    }

    /** Kept only for the call: local reads are not retried. */
    public void setMaxDownloadRetryTimeMillis(long maxDownloadRetryTimeMillis) {
    }

    public StorageReference getReference(String path) {
        return new StorageReference(mRoot, path);
    }
}
