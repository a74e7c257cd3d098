// Stand-in for a Firestore collection: a directory of <id>.json document files (see
// FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CollectionReference {
    private static final String ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    private final File mDir;

    CollectionReference(File dir) {
        mDir = dir;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(new File(mDir, documentPath));
    }

    /** All documents of the collection, ordered by id; an absent collection is empty. */
    public Task<QuerySnapshot> get() {
        try {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            File[] files = mDir.listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(DocumentReference.SUFFIX)) {
                        documents.add(new QueryDocumentSnapshot(DocumentReference.readText(file)));
                    }
                }
            }
            return new Task<>(new QuerySnapshot(documents), null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }

    /** Stores data as a new document with a fresh random id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference document;
        // Firestore takes its random 20-character id without a lookup; this stub draws again while
        // a document of that id already exists.
        do {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            }
            document = document(id.toString());
        } while (document.exists());
        try {
            document.write(data);
            return new Task<>(document, null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }
}
