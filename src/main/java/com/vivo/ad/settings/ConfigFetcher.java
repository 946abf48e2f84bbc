/*
 * Generates a random token, stores it with the current time in ConfigStore, and queues a
 * background call that passes the token to a content provider through ContentResolver.call. A
 * non-empty reply is parsed as JSON, and two long fields from it go to ConfigStore.saveIntervals,
 * which keeps only positive values. Failures are caught and reported through DebugLog, so
 * createToken returns the token before the provider has answered and the background task does not
 * throw.
 */
package com.vivo.ad.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {

    /**
     * Created on first use by createToken. A core size of 0 with a 3-second keep-alive lets the
     * single thread exit when idle, and the unbounded queue runs queued fetches one after another.
     */
    private static ExecutorService executor;

    public static void fetch(Context context, String token, ConfigStore store) {
        fetchInternal(context, token, store);
    }


    /**
     * Puts the token in a Bundle, calls the provider's call method, and reads one string from the
     * returned Bundle. A null Bundle or an empty string leaves success false.
     */
    private static void fetchInternal(Context context, String token, ConfigStore store) {
        boolean success = false;
        try {

            Uri uri = Uri.parse(ByteXorDecoder.decode(new byte[0], 79));
            Bundle bundle = new Bundle();
            bundle.putString(ByteStringDecoder.decode(new byte[0], 206), token);
            Bundle result = context.getContentResolver().call(uri, ByteStringDecoder.decode(new byte[0], 155), null, bundle);
            if (result != null) {
                String res = result.getString(ByteXorDecoder.decode(new byte[0], 74));
                DebugLog.logInfo(ByteStringDecoder.decode(new byte[0], 164), ByteStringDecoder.decode(new byte[0], 236) + res);
                if (!TextUtils.isEmpty(res)) {
                    // A non-empty response counts as handled, even if parsing it fails later
                    success = true;
                    // -1 is the fallback for a missing field. For example, a reply of {} gives
                    // saveIntervals(-1, -1), which writes nothing.
                    long minMaxAge = -1;
                    long minRefreshInterval = -1;
                    try {
                        JSONObject json = new JSONObject(res);
                        int total = json.optInt(ByteXorDecoder.decode(new byte[0], 241));
                        String status = json.optString(ByteStringDecoder.decode(new byte[0], 162));
                        minMaxAge = json.optLong(ByteXorDecoder.decode(new byte[0], 119), -1);
                        minRefreshInterval = json.optLong(ByteXorDecoder.decode(new byte[0], 91), -1);
                        store.saveIntervals(minMaxAge, minRefreshInterval);
                        DebugLog.logInfo(ByteStringDecoder.decode(new byte[0], 163), ByteStringDecoder.decode(new byte[0], 80) + total + ByteXorDecoder.decode(new byte[0], 42) + status + ByteStringDecoder.decode(new byte[0], 130) + minMaxAge + ByteStringDecoder.decode(new byte[0], 179) + minRefreshInterval);
                    } catch (JSONException e) {
                        DebugLog.logError(ByteStringDecoder.decode(new byte[0], 7), ByteXorDecoder.decode(new byte[0], 151), e);
                    }
                }
            }
        } catch (Exception e) {
            // Catches any failure of the provider call or of handling its reply, so the queued
            // task ends normally.
            DebugLog.logError(ByteXorDecoder.decode(new byte[0], 119), ByteXorDecoder.decode(new byte[0], 193), e);
        }
        if (!success) {
            DebugLog.logInfo(ByteXorDecoder.decode(new byte[0], 235), ByteStringDecoder.decode(new byte[0], 38));
        }
    }

    /**
     * Returns at once with the new token. The fetch runs later on the executor, so the stored
     * intervals can change only after this call has returned.
     */
    public static String createToken(final Context context, final ConfigStore store, final long now) {
        // The token is the decimal text of a random int passed through Math.abs, so -42 becomes
        // "42".
        final String token = Integer.toString(Math.abs((new Random()).nextInt()));
        // Saving the token together with now resets the time that TokenManager measures the
        // token's age from.
        store.saveToken(token, now);
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(context, token, store);
            }
        });
        return token;
    }

}
