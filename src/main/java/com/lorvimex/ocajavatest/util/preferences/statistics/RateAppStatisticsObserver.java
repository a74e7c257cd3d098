/*
 * Asks the user to rate the app at answered-question milestones of 100, 500, 1000, 1500 and 3500.
 * It finds the highest milestone reached and checks that milestone's "RateDialogAt" preference
 * flag. If the flag is unset, it shows an AlertDialog and then sets the flag, so each milestone
 * prompts at most once.
 */
package com.lorvimex.ocajavatest.util.preferences.statistics;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper;

class RateAppStatisticsObserver {

    static void checkIfToShowRateDialog(Context context, int answeredQuestions) {

        int checkThreshold;
        // Picks the largest milestone that does not exceed the count. For example, 1200 maps to
        // 1000 and 3600 maps to 3500, while 99 gives the sentinel -1.
        if (answeredQuestions >= 3500) {
            checkThreshold = 3500;
        } else if (answeredQuestions >= 1500) {
            checkThreshold = 1500;
        } else if (answeredQuestions >= 1000) {
            checkThreshold = 1000;
        } else if (answeredQuestions >= 500) {
            checkThreshold = 500;
        } else if (answeredQuestions >= 100) {
            checkThreshold = 100;
        } else {
            checkThreshold = -1;
        }

        // fewer than 100 answered questions: too early to ask for a rating
        if (checkThreshold == -1) {
            return;
        }

        if (!wasAlreadyShowed(checkThreshold, context)) {
            showDialog(checkThreshold, context);
        }
    }

    private static boolean wasAlreadyShowed(int checkThreshold, Context context) {
        // The key joins the prefix and the milestone, for example "RateDialogAt500". A key that
        // was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("RateDialogAt" + String.valueOf(checkThreshold), false);

    }

    private static void showDialog(final int threshold, final Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle("Rate the App");
        alert.setCancelable(true);
        final String MESSAGE =  "You practice in " + String.valueOf(threshold) + " questions already. If you " +
                "like the app - please rate it and support developers. Thank you!";

        alert.setMessage(MESSAGE);

        final String RATE_THE_APP = "Rate the app";
        alert.setPositiveButton(RATE_THE_APP, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store page for this app's own package.
                ApplicationDetailsHelper.showDetails(context.getPackageName(), context);
            }
        });

        final String CANCEL = "Cancel";
        alert.setNegativeButton(CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The flag is written straight after the dialog is shown, whatever button is pressed or
        // whether the dialog is cancelled. This keeps the dialog from reappearing at this
        // milestone.
        alert.create().show();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("RateDialogAt" + String.valueOf(threshold), true).apply();
    }


}
