/*
 * Stand-in for the ad network SDK's logger, which no registry serves: it writes to the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static final String TAG = "GDTLogger";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
