/*
 * Thin wrappers over EventLogger.log that pass only a type and a code, with the other arguments
 * null; reportSimpleEvent uses code 0.
 */
package app.util2;

import app.event.EventLogger;

public class EventReporter2 {
    public static void reportEvent(int eventType, int eventCode) {
        EventLogger.log(eventType, null, null, eventCode, null);
    }

    public static void reportSimpleEvent(int eventType) {
        reportEvent(eventType, 0);
    }
}
