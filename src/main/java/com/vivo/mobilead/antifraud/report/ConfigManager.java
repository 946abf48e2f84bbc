package com.vivo.mobilead.antifraud.report;

/**
 * Holds the anti-fraud server's settings; none are known until the server has sent them.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile ServerConfig serverConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }
}
