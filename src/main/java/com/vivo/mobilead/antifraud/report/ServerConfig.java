package com.vivo.mobilead.antifraud.report;

/**
 * The anti-fraud server's settings: how often to retry while offline, and whether to send only
 * the hash of the device's fingerprint.
 */
public class ServerConfig {
    private final int maxRetryCount;
    private final boolean hashOnly;

    public ServerConfig(int maxRetryCount, boolean hashOnly) {
        this.maxRetryCount = maxRetryCount;
        this.hashOnly = hashOnly;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isHashOnly() {
        return hashOnly;
    }
}
