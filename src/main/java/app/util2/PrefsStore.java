/*
 * Typed get and put helpers over one lazily opened SharedPreferences file of the application. Each
 * put opens a fresh editor and calls apply, so later reads see the value at once while the disk
 * write happens asynchronously.
 */
package app.util2;

import android.content.SharedPreferences;

import app.codec.ByteStringDecoder;
import app.context.AppContextHolder;

public class PrefsStore {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        // Lazy initialization without a lock; racing threads may each call getSharedPreferences,
        // which returns the same cached instance for the same name within a process.
        if (prefs == null) {
            prefs = AppContextHolder.getInstance().getContext().getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, 0x67), 0);
        }
        return prefs;
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

}
