package com.vivo.mobilead.util;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's settings: what the media's integration and the ad server's config set, read by
 * requests and caches. Until they are set they keep these defaults.
 */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private final String sessionId = UUID.randomUUID().toString();
    private final AtomicInteger requestCount = new AtomicInteger();
    private String mediaId = "";
    private String channel = "";
    private String advertisingId = "";
    private String permissionSetting = "";
    private boolean privacyEnabled = false;
    private boolean locationAllowed = true;
    private boolean supported = false;
    private boolean externalCacheEnabled = false;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getPermissionSetting() {
        return permissionSetting;
    }

    public String getSessionId() {
        return sessionId;
    }

    // Each request reads it once, so it counts the requests of this session.
    public int getRequestCount() {
        return requestCount.incrementAndGet();
    }

    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}
