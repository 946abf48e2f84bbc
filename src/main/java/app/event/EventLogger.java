/*
 * Keeps events in one shared list of at most MAX_PENDING entries. Each overload builds an
 * EventBuilder through log, with a value of 0 and an optional code and data, and appends it
 * through report.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the SDK's events into the batch that its stats upload sends.
 */
public class EventLogger {
    public static final int MAX_PENDING = 500;
    public static final List<EventBuilder> pending = new ArrayList<>();

    public static void report(EventBuilder event) {
        // Locks on the list itself, so concurrent reports from several threads can't interleave
        // their size check and insert.
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                // When the list is full, the oldest event is dropped first. The 501st report
                // removes index 0 before adding, so the size stays at 500.
                pending.remove(0);
            }
            pending.add(event);
        }
    }

    public static void report(int eventId, EventParams params, int code) {
        log(eventId, params, code, 0, null);
    }

    public static void logEvent(int eventId, EventParams params) {
        log(eventId, params, null, 0, null);
    }

    public static void logEvent(int eventId, EventParams params, int code, LogCallback data) {
        log(eventId, params, code, 0, data);
    }

    public static void log(int eventId, EventParams params, Integer code, int value, LogCallback data) {
        EventBuilder event = new EventBuilder(eventId);
        if (code != null) {
            event.withCode(code);
        }
        event.setParams(params);
        event.setValue(value);
        event.setData(data);
        report(event);
    }
}
