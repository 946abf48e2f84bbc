/*
 * Holds the single log tag string used by the app's logging.
 */
package app.tags;

/**
 * Log tags.
 */
public class LogTags {
    public static final String TAG = "AdHttp";
}
