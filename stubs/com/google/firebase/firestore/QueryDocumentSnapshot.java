// Stand-in for a Firestore query result document: a snapshot of a document that exists.
package com.google.firebase.firestore;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String json) {
        super(json);
    }
}
