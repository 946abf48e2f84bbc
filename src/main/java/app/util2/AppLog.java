/*
 * Static logging entry points that take a tag plus a message, format arguments, debug objects or a
 * throwable; logErrorNoTrace feeds into logError.
 */
package app.util2;

import app.http.AdRequest;

import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressWarnings("WeakerAccess")
public class AppLog {
    private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

    public static void logDebug(String tag, String format,
            Object... args
    ) {
    }

    public static void logWarning(String tag, Throwable error) {
    }

    public static void logVerbose(String tag, Object... debugs) {
    }

    public static void logError(String tag, String message, Throwable tr) {
    }

    public static void logTag(String str) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logErrorNoTrace(String tag, String message) {
        // Passes null as the throwable, so callers that have no exception still go through
        // logError.
        logError(tag, message, null);
    }

    /**
     * The argument is never read, so any request, including null, yields an empty string.
     */
    public static String describeEntry(AdRequest e) {
        return "";
    }
}
