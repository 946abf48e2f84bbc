package app.config;

import app.event.EventLogger;
import app.event.LogCallback;

/**
 * Reports a tracking event of a kind with a code.
 */
public class Tracker {
    public static void track(int type, int code, LogCallback data) {
        EventLogger.logEvent(type, null, code, data);
    }
}
