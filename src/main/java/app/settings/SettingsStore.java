package app.settings;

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
        Bundle metaData = SdkCore.getInstance().getContext().getApplicationInfo().metaData;
        return metaData == null ? null : metaData.getString(key);
    }
}
