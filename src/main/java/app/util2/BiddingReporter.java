/*
 * Reports ad bidding outcomes by filling tokens in report URLs and requesting them through
 * HttpHelper. The map-based and direct entry points post their work to one background handler
 * thread, which runs processBidding or handleBidResult. Each of these logs an event, skips the
 * send when isBlocked is true and the bid's key is already recorded, sends the report, and then
 * records the key in reportedKeys. Numbers pass through NativeBridge.transformText before they go
 * into a URL, and encodeUrl makes the last substitutions.
 */
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ad.AdContext;
import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.context.AppContextHolder;
import app.event.EventLogger;
import app.event.EventParams;

public class BiddingReporter {
    public static final String logTag;
    /**
     * Filled by processBidding and handleBidResult, read by isReported to skip repeats. A plain
     * HashSet without synchronization.
     */
    public static final Set<String> reportedKeys;
    /**
     * Filled by cacheId: maps a context string to its transformed id, and a later call for the
     * same context overwrites the entry.
     */
    public static final Map<String, String> resolvedIds;

    /**
     * Holder class: by Java's lazy class initialization the worker thread is only created and
     * started on first access to handler, which happens on the first post.
     */
    public static class WorkerHandler {
        public static final Handler handler;

        static {
            HandlerThread thread = new HandlerThread(ByteStringDecoder.decode(new byte[]{}, 10));
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    static {
        Set<String> seenIds = new HashSet<>();
        reportedKeys = seenIds;
        logTag = ByteXorDecoder.decode(new byte[]{}, 20);
        resolvedIds = new HashMap<>();
    }

    /**
     * Returns -1 for a null map, a missing key or a non-Integer value; for example, a Long 5 under
     * the key still gives -1.
     */
    public static int getInt(Map<String, Object> context, String items) {
        if (context != null) {
            Object each = context.get(items);
            if (each instanceof Integer) {
                return (Integer) each;
            }
        }
        return -1;
    }

    /**
     * Returns "" for a null map, a missing key or a value that is not a String.
     */
    public static String getString(Map<String, Object> context, String items) {
        if (context != null) {
            Object each = context.get(items);
            if (each instanceof String) {
                return (String) each;
            }
        }
        return "";
    }

    public static boolean isBlocked() {
        AppContextHolder.getInstance().getSettings();
        ByteStringDecoder.decode(new byte[]{}, 41);
        throw null;
    }

    /**
     * Looks up the key built from the context and bid, and logs both the key and the answer.
     */
    public static boolean isReported(String context, IBidding bid) {
        String bidKey = buildKey(context, bid);
        boolean reported = reportedKeys.contains(bidKey);
        AppLog.logInfo(logTag, ByteXorDecoder.decode(new byte[]{}, 154) + bidKey + ByteXorDecoder.decode(new byte[]{}, 35) + reported);
        return reported;
    }

    /**
     * Concatenates the context with the bid's hash code, so context "slot" and hashCode 42 give
     * "slot42". A null bid throws.
     */
    public static String buildKey(String context, IBidding bid) {
        return context + bid.hashCode();
    }

    public static void processBidding(int ecpm, int lossReason, String winnerSource, String context, AdContext scene, EventParams payload, IBidding bid) {
        // The event is logged before the repeat check, so a repeated result still produces event
        // 1408005.
        EventLogger.report(1408005, payload, lossReason);
        // Short-circuit evaluation means isReported, and its log line, only run when isBlocked
        // returns true.
        if (isBlocked() && isReported(context, bid)) {
            AppLog.logInfo(logTag, ByteXorDecoder.decode(new byte[]{}, 176));
            return;
        }
        AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 189), Integer.valueOf(ecpm), Integer.valueOf(lossReason), winnerSource, context);
        // Loss reason 2 sends a win report priced with ecpm. Any other value sends a loss report,
        // but only when a scene is given.
        if (lossReason == 2) {
            sendWinReport(context, ecpm);
        } else if (scene != null) {
            sendReport(scene.getUrl(), winnerSource, ecpm, lossReason);
        }
        // Recorded even when scene was null and no request went out, so a later repeat is still
        // recognised.
        reportedKeys.add(buildKey(context, bid));
    }

    /**
     * Pair-report counterpart of processBidding: it logs event 1408004, checks for repeats the
     * same way, and sends both values to the context's pair URL.
     */
    public static void handleBidResult(int homeWin, int awayWin, AdContext func, String context, EventParams payload, IBidding bid) {
        EventLogger.logEvent(1408004, payload);
        if (isBlocked() && isReported(context, bid)) {
            AppLog.logInfo(logTag, ByteStringDecoder.decode(new byte[]{}, 131));
            return;
        }
        AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 8), Integer.valueOf(homeWin), Integer.valueOf(awayWin));
        if (func != null) {
            sendPairReport(func.getPairUrl(), homeWin, awayWin);
        }
        reportedKeys.add(buildKey(context, bid));
    }

    /**
     * Builds the URL by three substitutions: the context, the constant 2 and the transformed
     * price. It then runs encodeUrl and requests the result. Any Throwable, including the checked
     * TransformException, is rethrown unchanged through sneakyThrow.
     */
    public static void sendWinReport(String context, int winning) {
        try {
            String value;
            value = StringReplacer.replace(ByteStringDecoder.decode(new byte[]{}, 160), ByteStringDecoder.decode(new byte[]{}, 46), context);
            value = StringReplacer.replace(value, ByteXorDecoder.decode(new byte[]{}, 81), String.valueOf(2));
            value = StringReplacer.replace(value, ByteStringDecoder.decode(new byte[]{}, 156), toIdString(winning));
            value = encodeUrl(value);
            AppLog.logDebug(logTag, ByteStringDecoder.decode(new byte[]{}, 154), value);
            HttpHelper.getUrlWithFlag(value, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * processBidding passes the winner source as ecpm, the price as args and the loss reason as
     * token. An empty url returns without a request.
     */
    public static void sendReport(String url, String ecpm, int args, int token) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String ecpmStr = toIdString(args);
            AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 19), Integer.valueOf(args), ecpmStr, ecpm);
            if (TextUtils.isEmpty(ecpm)) {
                // An empty winner source is swapped for a fixed decoded default before
                // substitution.
                ecpm = ByteXorDecoder.decode(new byte[]{}, 35);
            }
            // String.replace substitutes every occurrence of each token, not just the first.
            url = url.replace(ByteStringDecoder.decode(new byte[]{}, 195), ecpmStr).replace(ByteXorDecoder.decode(new byte[]{}, 88), ecpm).replace(ByteStringDecoder.decode(new byte[]{}, 11), String.valueOf(token));
            url = encodeUrl(url);
            HttpHelper.getUrlWithFlag(url, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both numbers go through toIdString before being placed in the URL, and an empty url sends
     * nothing.
     */
    public static void sendPairReport(String url, int args, int data) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String ecpmStr = toIdString(args);
            String notifyStr = toIdString(data);
            AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 200), Integer.valueOf(args), ecpmStr, Integer.valueOf(data));
            url = url.replace(ByteXorDecoder.decode(new byte[]{}, 142), ecpmStr).replace(ByteStringDecoder.decode(new byte[]{}, 85), notifyStr);
            url = encodeUrl(url);
            HttpHelper.getUrlWithFlag(url, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String encodeUrl(String format) {
        // The first token is filled with AdvConfig.readName() before the reporter lookup.
        String value = StringReplacer.replace(format, ByteStringDecoder.decode(new byte[]{}, 96), AdvConfig.readName());
        try {
            AppContextHolder.getInstance().getReporter();
            throw null;
        } catch (Exception ignored) {
            // The result comes from the catch branch, which replaces a second token with the empty
            // string.
            return StringReplacer.replace(value, ByteXorDecoder.decode(new byte[]{}, 146), "");
        }
    }

    /**
     * Converts the number to decimal text and transforms it natively. A TransformException
     * propagates to the caller.
     */
    public static String toIdString(int count) throws NativeBridge.TransformException {
        return NativeBridge.transformText(String.valueOf(count));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void dispatchBidding(int code, AdContext context, String source, EventParams value, IBidding local) {
        // Supplies -1 as the second value, the same value getInt gives for a missing entry.
        postProcessBidding(code, -1, context, source, value, local);
    }

    public static void postProcessBidding(int code, int result, AdContext context, String key, EventParams options, IBidding bid) {
        // Returns at once; the arguments are captured by the lambda and handled later, in order,
        // on the worker thread.
        WorkerHandler.handler.post(() -> handleBidResult(code, result, context, key, options, bid));
    }

    public static void handleMapBidding(Map<String, Object> item, String func, AdContext context, EventParams payload, IBidding bid) {
        // Missing map entries become -1 or "". A missing loss reason of -1 is not 2, so it takes
        // the loss-report path.
        postBidding(getInt(item, ByteStringDecoder.decode(new byte[]{}, 142)), getInt(item, ByteXorDecoder.decode(new byte[]{}, 121)), getString(item, ByteXorDecoder.decode(new byte[]{}, 107)), func, context, payload, bid);
    }

    public static void postBidding(int ecpm, int lossReason, String winnerSource, String context, AdContext scene, EventParams payload, IBidding bid) {
        // Queues onBiddingResult on the same worker thread that handleBidResult uses.
        WorkerHandler.handler.post(() -> onBiddingResult(ecpm, lossReason, winnerSource, context, scene, payload, bid));
    }

    public static void handleMapResult(Map<String, Object> item, AdContext func, String context, EventParams payload, IBidding bid) {
        // Reads both pair values from the map, defaulting to -1, and queues them like
        // dispatchBidding.
        postProcessBidding(getInt(item, ByteStringDecoder.decode(new byte[]{}, 40)), getInt(item, ByteStringDecoder.decode(new byte[]{}, 139)), func, context, payload, bid);
    }

    public static void cacheId(String context, int extras) {
        try {
            // An empty or null context caches nothing.
            if (TextUtils.isEmpty(context)) {
                return;
            }
            String idStr = toIdString(extras);
            AppLog.logDebug(logTag, ByteXorDecoder.decode(new byte[]{}, 108), idStr);
            resolvedIds.put(context, idStr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onBiddingResult(int ecpm, int lossReason, String winnerSource, String context, AdContext scene, EventParams payload, IBidding bid) {
        // Runs on the worker thread as the target of postBidding.
        processBidding(ecpm, lossReason, winnerSource, context, scene, payload, bid);
    }
}
