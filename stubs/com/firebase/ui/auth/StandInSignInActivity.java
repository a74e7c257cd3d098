// Stand-in sign-in screen for FirebaseUI (started by AuthUI's sign-in Intent): it shows nothing,
// signs in the local user (uid "local-user", e-mail from the system property
// "firebase.auth.email", else "local-user@localhost") and finishes with RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class StandInSignInActivity extends Activity {
    public static final String EMAIL_PROPERTY = "firebase.auth.email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty(EMAIL_PROPERTY, "local-user@localhost");
        FirebaseAuth.getInstance().signIn(new FirebaseUser("local-user", email));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
