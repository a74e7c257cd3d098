// Stand-in for FirebaseUI's AuthUI: builds the Intent of the stand-in sign-in screen
// StandInSignInActivity (no sign-in service is contacted). The Intent names the action
// ACTION_SIGN_IN, so the app's manifest declares the activity with an intent-filter for that
// action and the DEFAULT category.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

public class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.STAND_IN_SIGN_IN";

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider; the stand-in signs in a local user whatever the provider. */
    public static class IdpConfig {
        private IdpConfig() {
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /** Providers and theme are kept only for the calls: the stand-in shows no screen. */
    public static class SignInIntentBuilder {
        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_SIGN_IN);
        }
    }
}
