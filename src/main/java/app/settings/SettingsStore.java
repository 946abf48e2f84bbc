/*
 * Reads a string from the application's manifest meta-data on every call, through SdkCore's
 * context. It gives null when there is no meta-data or no such key, when the stored value is not a
 * string, or when the package lookup fails.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.sdk.SdkCore;

/**
 * The app's settings: the meta-data of its manifest's application element.
 */
public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public String getValue(String key) {
        Context context = SdkCore.getInstance().getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
