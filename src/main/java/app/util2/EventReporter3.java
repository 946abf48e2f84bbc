/*
 * Reports ad errors through EventLogger.report; each call builds a fresh EventBuilder with an
 * event id, ad id and optional code, then attaches the caller's EventParams and a LogCallback of
 * extra data.
 */
package app.util2;

import app.event.EventBuilder;
import app.event.EventLogger;
import app.event.EventParams;
import app.event.LogCallback;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.context.AppContextHolder;

public class EventReporter3 {
    /**
     * Load error: event 2020002 carries slotId as its code and adUnitId in its data.
     */
    public static void отправьОшибкуЗагрузки(long adId, int slotId, String adUnitId, EventParams params) {
        EventBuilder logEvent = new EventBuilder(2020002)
                .withAdId(adId)
                .withCode(slotId);
        logEvent.setParams(params);
        LogCallback loadResultId = new LogCallback().put(ByteStringDecoder.decode(new byte[]{}, 142), adUnitId);
        logEvent.setData(loadResultId);
        EventLogger.report(logEvent);
    }

    /**
     * Show error: event 2020009 sets no code, so slotId travels in the data next to errorMessage.
     */
    public static void отправьОшибкуПоказа(long adId, String errorMessage, EventParams params, int slotId) {
        EventBuilder logEvent = new EventBuilder(2020009)
                .withAdId(adId);
        logEvent.setParams(params);
        LogCallback callback = new LogCallback()
                .put(ByteXorDecoder.decode(new byte[]{}, 61), errorMessage)
                .put(ByteStringDecoder.decode(new byte[]{}, 45), slotId);
        logEvent.setData(callback);
        EventLogger.report(logEvent);
    }

    public static void отправьОшибкуИзКэша(long adId, int slotId, String adUnitId, EventParams params) {
        new EventBuilder(2020001)
                .withAdId(adId)
                .withCode(slotId)
                .setParams(params);
        AppContextHolder.getInstance().getCallbacks();
        throw null;
    }
}
