/*
 * Shows the thank-you screen after a donation, records in AppPreferences that the user donated and
 * saw the message, and closes when the welcome button is pressed; start opens it from the given
 * Context.
 */
package com.lorvimex.ocajavatest.stories.donate.thankYou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences;
import com.lorvimex.ocajavatest.R;

public class ThankYouDonateActivity extends AppCompatActivity implements View.OnClickListener {
    public static void start(Context context) {
        context.startActivity( new Intent(context, ThankYouDonateActivity.class) );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you_donate);
        // Both flags are written on every onCreate, so a recreated activity writes them again.
        AppPreferences.INSTANCE.userDonated(this);
        AppPreferences.INSTANCE.userSawThankYouMessage(this);
        findViewById(R.id.welcomeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
