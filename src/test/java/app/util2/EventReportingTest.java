/*
 * Checks the events that EventReporter, EventReporter3 and ErrorEvents put on the static
 * EventLogger.pending list. Because the list is shared, clear empties it before each test and the
 * tests empty it again between cases. only asserts that exactly one event was queued and returns
 * it.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdPolicy;
import app.event.EventBuilder;
import app.event.EventLogger;
import app.event.EventParams;

@RunWith(RobolectricTestRunner.class)
public class EventReportingTest {
    @Before
    public void clear() {
        EventLogger.pending.clear();
    }

    private static EventBuilder only() {
        assertEquals(1, EventLogger.pending.size());
        return EventLogger.pending.get(0);
    }

    @Test
    public void reportersQueueTheirEventsForTheUpload() {
        EventParams params = EventParams.of(null);
        // The queued event takes id 2300005 and the third argument, 42, as its value.
        EventReporter.reportWithRange(params, 7, 42);
        EventBuilder event = only();
        assertEquals(2300005, event.getEventId());
        assertEquals(42, event.getValue());

        EventLogger.pending.clear();
        EventReporter3.отправьОшибкуЗагрузки(11, 4, "unit", params);
        // The second argument, 4, becomes the event's code, and the id is 2020002.
        assertEquals(2020002, only().getEventId());
        assertEquals(Integer.valueOf(4), only().getCode());
    }

    @Test
    public void interstitialLoadEventsDependOnKindAndOutcome() {
        // A fullscreen unified interstitial with true queues 1030009 with the passed code 5. A
        // plain unified interstitial with false and an exception queues 1031008. A unified banner
        // queues nothing.
        ErrorEvents.отправитьОшибкуНагрузки(AdPolicy.UNIFIED_INTERSTITIAL_FULLSCREEN, true, null, 5, null);
        assertEquals(1030009, only().getEventId());
        assertEquals(Integer.valueOf(5), only().getCode());

        EventLogger.pending.clear();
        ErrorEvents.отправитьОшибкуНагрузки(AdPolicy.UNIFIED_INTERSTITIAL, false, null, 6, new Exception("timeout"));
        assertEquals(1031008, only().getEventId());

        EventLogger.pending.clear();
        ErrorEvents.отправитьОшибкуНагрузки(AdPolicy.UNIFIED_BANNER, false, null, 6, null);
        assertTrue(EventLogger.pending.isEmpty());
    }
}
