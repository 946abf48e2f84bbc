/*
 * Forwards messages to Android's Log: log writes at info level, d at debug.
 */
package app.log2;

import android.util.Log;

public class AppLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
