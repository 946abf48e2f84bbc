package tracking;

import app.event.EventParams;

/**
 * Logs a click or exposure event into the SDK's event batch.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(int eventId, EventParams params, Integer code, LogCallback data) {
        app.event.EventLogger.logEvent(eventId, params, code == null ? 0 : code, data);
    }
}
