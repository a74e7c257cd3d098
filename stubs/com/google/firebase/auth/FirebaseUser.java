// Stand-in for a Firebase Auth user: an id and an e-mail address.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String mUid;
    private final String mEmail;

    public FirebaseUser(String uid, String email) {
        mUid = uid;
        mEmail = email;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mEmail;
    }
}
