/*
 * Lazily created singleton over the private "union_account" preferences file. The file is opened
 * through the application context, so no activity is kept. Writes use apply(), which queues the
 * disk write asynchronously rather than waiting for it.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in account's preferences: user name, open id, last payment time, per-app switches.
 */
public class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_account", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context passed on later calls
     * is ignored.
     */
    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setUsername(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    public String getOpenId() {
        // Empty string, not null, when nothing was saved.
        return prefs.getString("open_id", "");
    }

    public void setOpenId(String openId) {
        prefs.edit().putString("open_id", openId).apply();
    }

    public void saveTimestamp(long time) {
        prefs.edit().putLong("pay_time", time).apply();
    }
}
