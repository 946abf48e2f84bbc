package app.config;

import app.context.AppContextHolder;

/**
 * The SDK's switches, read from its settings: a switch is on for a mode when the setting under its
 * name holds that mode.
 */
public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, int mode) {
        return AppContextHolder.getInstance().getSettings().getInt(key, 0) == mode;
    }
}
