/*
 * Wraps one SharedPreferences instance and reads and writes the token, the last refresh time, and
 * two intervals in seconds that TokenManager compares ages against. Callers may pass their own
 * preferences; otherwise the shared instance from PrefsProvider is used. Every write goes through
 * apply, so it is queued rather than committed synchronously.
 */
package com.vivo.ad.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class ConfigStore {

    @NonNull
    private SharedPreferences preferences;

    private ConfigStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigStore create(Context context, @Nullable SharedPreferences prefs) {
        SharedPreferences prefs2 = prefs != null ? prefs : PrefsProvider.getPreferences(context);
        return new ConfigStore(prefs2);
    }

    private SharedPreferences getPrefs() {
        return this.preferences;
    }

    @Nullable
    public String getToken() {
        return getPrefs().getString(ByteXorDecoder.decode(new byte[0], 71), null);
    }

    /**
     * The token and its refresh time are written in one edit, so they are stored as a pair.
     */
    public void saveToken(String token, long lastRefreshTime) {
        getPrefs().edit()
                .putString(ByteXorDecoder.decode(new byte[0], 226), token)
                .putLong(ByteStringDecoder.decode(new byte[0], 167), lastRefreshTime)
                .apply();
    }

    public void saveLastRefresh(long lastRefreshTime) {
        getPrefs().edit().putLong(ByteStringDecoder.decode(new byte[0], 70), lastRefreshTime).apply();
    }

    /**
     * Non-positive values count as absent. saveIntervals(-1, 7200) keeps the stored max age and
     * writes only the refresh interval. When both are non-positive, no editor is opened.
     */
    public void saveIntervals(long maxAge, long refreshInterval) {
        if (maxAge > 0 || refreshInterval > 0) {
            SharedPreferences.Editor editor = getPrefs().edit();
            if (maxAge > 0) editor.putLong(ByteStringDecoder.decode(new byte[0], 50), maxAge);
            if (refreshInterval > 0) editor.putLong(ByteStringDecoder.decode(new byte[0], 82), refreshInterval);
            editor.apply();
        }
    }

    /**
     * Returns 0 when nothing is stored, which makes the age computed in TokenManager very large.
     */
    public long getLastRefresh() {
        return getPrefs().getLong(ByteStringDecoder.decode(new byte[0], 238), 0);
    }

    public long getMaxAge() {
        // Defaults to 28800 seconds (8 hours), and getRefreshInterval defaults to 14400 (4 hours).
        // TokenManager divides milliseconds by 1000, so both are compared in seconds.
        return getPrefs().getLong(ByteXorDecoder.decode(new byte[0], 31), 8 * 60 * 60);
    }

    public long getRefreshInterval() {
        return getPrefs().getLong(ByteStringDecoder.decode(new byte[0], 69), 4 * 60 * 60);
    }
}
