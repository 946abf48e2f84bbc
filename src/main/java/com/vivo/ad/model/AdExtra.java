package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An ad's tracking and play settings, read under the names of their getters.
 */
public class AdExtra {
    private final int trackingType;
    private final int trackingSubType;
    private final int trackingMode;
    private final int duration;
    private final int maxDuration;
    private final boolean cookieAccessEnabled;
    private final String tipText;

    public AdExtra(JSONObject json) {
        this.trackingType = json.optInt("trackingType");
        this.trackingSubType = json.optInt("trackingSubType");
        this.trackingMode = json.optInt("trackingMode");
        this.duration = json.optInt("duration");
        this.maxDuration = json.optInt("maxDuration");
        this.cookieAccessEnabled = json.optBoolean("cookieAccessEnabled");
        this.tipText = json.optString("tipText");
    }

    public int getTrackingType() {
        return trackingType;
    }

    public int getTrackingSubType() {
        return trackingSubType;
    }

    public int getTrackingMode() {
        return trackingMode;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public boolean isCookieAccessEnabled() {
        return cookieAccessEnabled;
    }

    // The install tip an app ad's label shows.
    public String getTipText() {
        return tipText;
    }
}
