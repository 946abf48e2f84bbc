package app.config;

import app.event.EventBuilder;
import app.event.EventLogger;
import app.event.LogCallback;

/**
 * Reports a tracking event of a kind with a code.
 */
public class Tracker {
    public static void track(int type, int code, LogCallback data) {
        EventBuilder event = new EventBuilder(type).withCode(code);
        event.setData(data);
        EventLogger.report(event);
    }
}
