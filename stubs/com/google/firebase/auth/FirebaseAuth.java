// Stand-in for Firebase Auth: holds the signed-in user of this process, or none (signed out).
// Only the stand-in sign-in screen (com.firebase.ui.auth.StandInSignInActivity) signs a user in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized void signIn(FirebaseUser user) {
        mCurrentUser = user;
    }
}
