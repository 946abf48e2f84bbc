/*
 * Reads and writes string values in the app's private preferences file "union_config".
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's config values, as the config server last sent them.
 */
public class SharedPrefsReader {
    private final SharedPreferences prefs;

    /**
     * Going through the application context means a passed Activity is not held by this field.
     */
    public SharedPrefsReader(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * All entries go through one editor; apply updates memory at once and writes the file in the
     * background, so a following getString already sees them. Keys in the map overwrite old values
     * and other keys stay.
     */
    public void save(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
