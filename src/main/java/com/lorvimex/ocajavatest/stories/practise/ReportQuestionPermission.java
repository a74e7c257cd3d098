/*
 * Handles the storage-write permission used by question reporting. The caller checks it, requests
 * it under request code 100, then decodes the answer that reaches the activity's permission
 * callback.
 */
package com.lorvimex.ocajavatest.stories.practise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class ReportQuestionPermission {
    private static final int REPORT_QUESTION_PERMISSION_CODE = 100;

    public boolean havePermission(Context context) {
        int writePermissionResult = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermissionResult == PackageManager.PERMISSION_GRANTED;
    }
    public void askPermission(Activity activity) {
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, REPORT_QUESTION_PERMISSION_CODE);
    }

    /**
     * Only the first result is read because askPermission requests a single permission. An empty
     * array, which Android gives when the request is cancelled, counts as refused.
     */
    public boolean weGotPermissionFromUser(int requestCode, int[] grantResults) {
        return requestCode == REPORT_QUESTION_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
