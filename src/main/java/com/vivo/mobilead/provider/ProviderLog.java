/*
 * Thin wrappers over Android Log at info and warn level. String.valueOf turns a null message into
 * the text "null".
 */
package com.vivo.mobilead.provider;

import android.util.Log;

public class ProviderLog {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
