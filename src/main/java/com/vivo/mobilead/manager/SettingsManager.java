package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad server's settings as this device keeps them; a value not yet set reads as its default.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private volatile int version = 0;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AdManager2.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(SettingsManager.class.getName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    // Whether the ad videos may stream through the local proxy.
    public boolean isProxyEnabled() {
        return getInt("proxyEnabled", 0) == 1;
    }

    public int getVersion() {
        return version;
    }
}
