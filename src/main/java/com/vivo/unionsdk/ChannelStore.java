/*
 * Lazily created singleton over the private "union_channel" preferences file, with a typed getter
 * and setter per key. Every write goes through apply(). Missing keys read as "", 0, 0L or false,
 * so an unset value looks the same as a stored default.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences: channel, device uuid, config time, assist view position, switches.
 */
public class ChannelStore {
    private static ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_channel", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build one instance; later contexts are ignored.
     */
    public static synchronized ChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context);
        }
        return instance;
    }

    public String getChannelParams() {
        return prefs.getString("channel", "");
    }

    public void saveChannelParams(String params) {
        prefs.edit().putString("channel", params).apply();
    }

    /**
     * 0 when no status has been saved.
     */
    public int getChannelStatus() {
        return prefs.getInt("channel_status", 0);
    }

    public void saveChannelStatus(int status) {
        prefs.edit().putInt("channel_status", status).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", "");
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    /**
     * 0L until setLastUpdateTime has been called once.
     */
    public long getLastUpdateTime() {
        return prefs.getLong("config_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("config_time", time).apply();
    }

    /**
     * A new two-element array {x, y} on each call, with both coordinates 0 if never saved.
     */
    public int[] getAssistPosition() {
        return new int[]{prefs.getInt("assist_x", 0), prefs.getInt("assist_y", 0)};
    }

    public void setAssistPosition(int x, int y) {
        // Both coordinates go through one editor, so they are applied together.
        prefs.edit().putInt("assist_x", x).putInt("assist_y", y).apply();
    }

    /**
     * Stored under "last_uid", the key getLoginParams reads back.
     */
    public void setLastUid(String uid) {
        prefs.edit().putString("last_uid", uid).apply();
    }

    /**
     * The login parameters sent with the client login command: the last logged-in uid.
     */
    public String getLoginParams() {
        // Empty string when setLastUid was never called.
        return prefs.getString("last_uid", "");
    }

    /**
     * Unset keys read as false.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
