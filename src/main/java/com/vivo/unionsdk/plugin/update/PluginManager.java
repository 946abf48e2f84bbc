/*
 * Keeps one record of the installed client plugin in private preferences, stored as the JSON that
 * UpdateInfo writes and reads back. A shared instance, made on the first getInstance call, serves
 * all three methods: register overwrites the record, getUpdateInfo parses it back, and isSkipped
 * compares a package name with the record's. Each call reads the preferences afresh, so a register
 * is seen at once by later checks.
 */
package com.vivo.unionsdk.plugin.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The installed client plugin, kept as UpdateInfo JSON in the app's preferences.
 */
public class PluginManager {
    private static PluginManager instance;
    private final SharedPreferences prefs;

    private PluginManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_plugin", Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    public void register(UpdateInfo info) {
        prefs.edit().putString("installed", UpdateInfo.toJsonString(info)).commit();
    }

    public UpdateInfo getUpdateInfo() {
        String json = prefs.getString("installed", null);
        return json == null ? null : UpdateInfo.fromJson(json);
    }

    /**
     * A plugin is skipped when it is the one already installed.
     */
    public boolean isSkipped(String packageName) {
        UpdateInfo installed = getUpdateInfo();
        // No record, or a record without a package name, means nothing is skipped; a null argument
        // also gives false.
        return installed != null && installed.packageName != null && installed.packageName.equals(packageName);
    }
}
