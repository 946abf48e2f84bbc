package com.vivo.mobilead.manager;

public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    // Whether a finished APK download opens the installer by itself.
    private volatile boolean autoInstallEnabled = true;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInstallEnabled() {
        return autoInstallEnabled;
    }
}
