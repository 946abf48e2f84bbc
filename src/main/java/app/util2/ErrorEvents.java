/*
 * Logs interstitial load results through EventLogger: the ad policy picks the event id, and a
 * failure attaches the exception's message via buildErrorParams while a success attaches no extra
 * data.
 */
package app.util2;

import app.event.EventLogger;
import app.event.EventParams;
import app.event.LogCallback;

import app.ads.AdPolicy;

import app.codec.ByteXorDecoder;

public class ErrorEvents {
    public static void отправитьОшибкуНагрузки(
            AdPolicy policy,
            boolean success,
            EventParams eventParams,
            int code,
            Exception exception
    ) {
        // Only the two interstitial policies log anything; for example UNIFIED_INTERSTITIAL with
        // success false gives 1031008, while any other policy returns before logging.
        int eventId;
        if (policy == AdPolicy.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = success
                    ? 1030009
                    : 1030007;
        } else if (policy != AdPolicy.UNIFIED_INTERSTITIAL) {
            return;
        } else {
            eventId = success
                    ? 1031007
                    : 1031008;
        }
        LogCallback какие_параметры;
        LogCallback errorParams;
        if (success) {
            какие_параметры = null;
            errorParams = какие_параметры;
        } else {
            какие_параметры = buildErrorParams(exception, null);
            errorParams = какие_параметры;
        }
        EventLogger.logEvent(
                eventId,
                eventParams,
                code,
                errorParams
        );
    }

    /**
     * Adds one entry per non-null argument under a key from ByteXorDecoder, so two null arguments
     * give an empty LogCallback.
     */
    public static LogCallback buildErrorParams(Exception exception, String content) {
        LogCallback callback = new LogCallback();
        if (exception != null) {
            callback.put(ByteXorDecoder.decode(new byte[]{}, 44), exception.getMessage());
        }
        if (content != null) {
            callback.put(ByteXorDecoder.decode(new byte[]{}, 51), content);
        }
        return callback;
    }
}
