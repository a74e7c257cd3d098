// Stand-in for FirebaseUI's IdpResponse: the answer of the stand-in sign-in screen
// StandInSignInActivity, which never fails, so it carries no error.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private IdpResponse() {
    }

    /** Null when there is no result Intent (e.g. the sign-in was cancelled). */
    public static IdpResponse fromResultIntent(Intent resultData) {
        return resultData == null ? null : new IdpResponse();
    }

    /** Always null: the stand-in sign-in has no errors. */
    public Exception getError() {
        return null;
    }
}
