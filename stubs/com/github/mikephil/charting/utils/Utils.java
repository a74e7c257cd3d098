// Stand-in for MPAndroidChart's Utils: the SDK level of the device.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
