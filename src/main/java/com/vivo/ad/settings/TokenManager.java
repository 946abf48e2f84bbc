/*
 * Returns a token, deciding from the stored token and its age whether to reuse it, refresh its
 * timestamp, or replace it. A new token comes from ConfigFetcher.createToken, which also starts a
 * background fetch of new intervals. Synchronizing on the class keeps two callers from making
 * these decisions at the same time.
 */
package com.vivo.ad.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TokenManager {

    // Reuses the stored token while it is younger than the max age; otherwise creates a new one
    public synchronized  static String getToken(Context context, SharedPreferences prefs) {
        ConfigStore store = ConfigStore.create(context, prefs);
        long now = System.currentTimeMillis();
        String token = store.getToken();

        long lastRefreshTime = store.getLastRefresh();
        // Age is in seconds. Math.abs counts a clock set backwards as elapsed time, so now 1000000
        // with last 4600000 gives 3600.
        long age = Math.abs(now - lastRefreshTime) / 1000;
        // An empty token or an age above the max age forces a new token. With the defaults, a
        // token stored 9 hours ago (32400 > 28800) is replaced.
        if (TextUtils.isEmpty(token) || age > store.getMaxAge()) {
            token = ConfigFetcher.createToken(context, store, now);
            if (DebugLog.enabled) {
                String msg = ByteXorDecoder.decode(new byte[0], 237) + token + ByteXorDecoder.decode(new byte[0], 61) + lastRefreshTime + ByteStringDecoder.decode(new byte[0], 1) + store.getMaxAge();
                DebugLog.logInfo(ByteStringDecoder.decode(new byte[0], 45), msg);
            }
        } else {
            // Between the refresh interval and the max age, the token is kept and only the refresh
            // time is set to now. With the defaults, a token from 5 hours ago (18000 > 14400)
            // takes this path.
            if (age > store.getRefreshInterval()) {
                store.saveLastRefresh(now);
                if (DebugLog.enabled) {
                    String msg = ByteXorDecoder.decode(new byte[0], 75) + token + ByteXorDecoder.decode(new byte[0], 46) + lastRefreshTime + ByteStringDecoder.decode(new byte[0], 187) + store.getRefreshInterval();
                    DebugLog.logInfo(ByteXorDecoder.decode(new byte[0], 138), msg);
                }
            } else {
                if (DebugLog.enabled) {
                    String msg = ByteStringDecoder.decode(new byte[0], 0) + token + ByteXorDecoder.decode(new byte[0], 221) + lastRefreshTime + ByteXorDecoder.decode(new byte[0], 86) + store.getRefreshInterval();
                    DebugLog.logInfo(ByteXorDecoder.decode(new byte[0], 134), msg);
                }
            }
        }
        return token;
    }
}
