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
    private final JSONObject json;

    public AdExtraInfo(JSONObject json) {
        this.packageName = json.optString("packageName");
        this.appTitle = json.optString("appTitle");
        this.appName = json.optString("appName");
        this.downloadUrl = json.optString("downloadUrl");
        this.expectedSize = json.optLong("expectedSize");
        this.json = json;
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

    public String getVersionName() {
        return json.optString("versionName");
    }

    public String getDeveloper() {
        return json.optString("developer");
    }

    // The app's rating, -1 when it has none.
    public float getScore() {
        return (float) json.optDouble("score", -1);
    }

    public String getDownloadCount() {
        return json.optString("downloadCount");
    }

    public String getDownloadText() {
        return json.optString("downloadText");
    }

    public String getIconUrl() {
        return json.optString("iconUrl");
    }

    // An app the store runs jointly with its maker; its rating and size are shown.
    public boolean isJointOperation() {
        return json.optBoolean("jointOperation");
    }

    // The app's privacy policy (0), permissions (1) or introduction (2).
    public String getAppInfo(int type) {
        return json.optString(type == 0 ? "privacyPolicy" : type == 1 ? "permissions" : "introduction");
    }

    // 1 installs the app through the store's download confirmation.
    public int getInstallType() {
        return json.optInt("installType");
    }

    // The store the app comes from.
    public String getSource() {
        return json.optString("source");
    }
}
