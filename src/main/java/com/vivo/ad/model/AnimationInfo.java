package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The animation an ad's material plays: whether it is on, its file's URL and the colour behind it,
 * read under the names of their getters.
 */
public class AnimationInfo {
    private final boolean enabled;
    private final String url;
    private final String backgroundColor;

    public AnimationInfo(JSONObject json) {
        this.enabled = json.optBoolean("enabled");
        this.url = json.optString("url");
        this.backgroundColor = json.optString("backgroundColor");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
