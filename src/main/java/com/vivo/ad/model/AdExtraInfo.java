package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The app an ad offers for download, read under the names of the getters.
 */
public class AdExtraInfo {
    private final String packageName;
    private final String appTitle;
    private final String appName;
    private final String downloadUrl;
    private final long expectedSize;

    public AdExtraInfo(JSONObject json) {
        this.packageName = json.optString("packageName");
        this.appTitle = json.optString("appTitle");
        this.appName = json.optString("appName");
        this.downloadUrl = json.optString("downloadUrl");
        this.expectedSize = json.optLong("expectedSize");
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    // In KB, as the download checks compare it with the file's length / 1024.
    public long getExpectedSize() {
        return expectedSize;
    }
}
