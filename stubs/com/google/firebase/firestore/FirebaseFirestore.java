// Stand-in for Firestore: stores documents as JSON files (Gson of the object's fields) in a folder
// on this machine. The folder is named by the system property "firebase.firestore.dir"; when it
// is not set, <java.io.tmpdir>/firebase-firestore is used. A collection is a directory, a document
// <id> of it is the file <id>.json there, and the document's subcollections are in the directory
// <id>/. All state is on disk, so every instance over the same folder sees the same documents.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    public static final String DIR_PROPERTY = "firebase.firestore.dir";

    private final File mRoot;

    private FirebaseFirestore(File root) {
        mRoot = root;
    }

    /** Reads the property on each call, so the folder can be set at any time. */
    public static FirebaseFirestore getInstance() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            return new FirebaseFirestore(new File(System.getProperty("java.io.tmpdir"), "firebase-firestore"));
        }
        return new FirebaseFirestore(new File(dir));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(mRoot, collectionPath));
    }
}
