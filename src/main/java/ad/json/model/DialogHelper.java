package ad.json.model;

import com.ads.core.GameSdkNative;

import app.settings.SettingsStore;

/**
 * Config values for the shell's dialogs and menus: the game SDK's config and the app's settings.
 */
public class DialogHelper {
    /** The setting that names the game's Activity. */
    public static final String KEY_GAME_ACTIVITY = "game_activity";

    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return GameSdkNative.getConfigValue(key);
    }

    public String getString(String key) {
        return SettingsStore.getInstance().getValue(key);
    }

    public String getActivityKey() {
        return KEY_GAME_ACTIVITY;
    }
}
