/*
 * Thin static wrappers over android.util.Log. Each level method passes its tag through prefixTag
 * and forwards the message, plus an optional Throwable, to the matching Log call. It returns
 * whatever int that Log call returns.
 */
package app.log3;

import android.util.Log;

public class Logger2 {
    public static int debug(String tag, String tag2) {
        return Log.d(prefixTag(tag), tag2);
    }

    public static int debugWithThrowable(String tag, String tag2, Throwable tr) {
        return Log.d(prefixTag(tag), tag2, tr);
    }

    public static int error(String tag, String tag2) {
        return Log.e(prefixTag(tag), tag2);
    }

    public static int errorWithThrowable(String tag, String tag2, Throwable tr) {
        return Log.e(prefixTag(tag), tag2, tr);
    }

    public static int info(String tag, String tag2) {
        return Log.i(prefixTag(tag), tag2);
    }

    public static int infoWithThrowable(String tag, String tag2, Throwable tr) {
        return Log.i(prefixTag(tag), tag2, tr);
    }

    /**
     * Every wrapper routes its tag through here, so a change to the tag format applies to all
     * levels at once. String concatenation turns a null tag into the text "null" rather than
     * throwing.
     */
    public static String prefixTag(String tag) {
        return "" + tag;
    }

    public static int verbose(String tag, String tag2) {
        return Log.v(prefixTag(tag), tag2);
    }

    public static int verboseWithThrowable(String tag, String tag2, Throwable tr) {
        return Log.v(prefixTag(tag), tag2, tr);
    }

    public static int warn(String tag, String tag2) {
        return Log.w(prefixTag(tag), tag2);
    }

    public static int warnWithThrowable(String tag, String tag2, Throwable tr) {
        return Log.w(prefixTag(tag), tag2, tr);
    }
}
