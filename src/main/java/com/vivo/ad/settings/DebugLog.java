/*
 * Forwards info and error messages to android.util.Log only while the static enabled flag is true,
 * adding a fixed prefix to each tag.
 */
package com.vivo.ad.settings;

import android.util.Log;

import app.codec.ByteStringDecoder;

class DebugLog {

    /**
     * Off by default, so nothing is logged until code sets it to true.
     */
    static boolean enabled = false;

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(ByteStringDecoder.decode(new byte[0], 186) + tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(ByteStringDecoder.decode(new byte[0], 189) + tag, msg, tr);
        }
    }
}
