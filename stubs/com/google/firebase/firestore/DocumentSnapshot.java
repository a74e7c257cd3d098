// Stand-in for a Firestore document snapshot: the JSON read from the document's file, or none when
// the document does not exist.
package com.google.firebase.firestore;

import com.google.gson.Gson;

public class DocumentSnapshot {
    private final String mJson;

    DocumentSnapshot(String json) {
        mJson = json;
    }

    /** The document as a valueType object (Gson of its fields), or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (mJson == null) {
            return null;
        }
        return new Gson().fromJson(mJson, valueType);
    }
}
