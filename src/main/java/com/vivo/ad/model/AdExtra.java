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
    private final JSONObject json;

    public AdExtra(JSONObject json) {
        this.json = json;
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

    // Bit flags of the screen (PackageUtils.getBit): bit 3 lets a click on the video count.
    public int getFlags() {
        return json.optInt("flags");
    }

    // Bit flags of the clickable areas: bit 1 the top area, bit 2 the bottom area.
    public int getClickFlags() {
        return json.optInt("clickFlags");
    }

    // The seconds of the video after which the reward is granted, and the other count for ads that use it.
    public int getRewardTime() {
        return json.optInt("rewardTime");
    }

    public int getAltRewardTime() {
        return json.optInt("altRewardTime");
    }

    public int getCountdownDelay() {
        return json.optInt("countdownDelay");
    }

    // The seconds after which the close button shows.
    public int getCloseDelay() {
        return json.optInt("closeDelay");
    }

    public int getSkipTime() {
        return json.optInt("skipTime");
    }

    public long getEndCardCloseDelay() {
        return json.optLong("endCardCloseDelay");
    }

    // The ms after the show before the exposure is reported; 0 reports it at once.
    public long getExposeDelay() {
        return json.optLong("exposeDelay");
    }

    public boolean isCoverClickable() {
        return json.optBoolean("coverClickable");
    }

    public int getVideoMode() {
        return json.optInt("videoMode");
    }

    public boolean isMuted() {
        return json.optBoolean("muted");
    }

    public boolean isAutoClose() {
        return json.optBoolean("autoClose");
    }

    public boolean isAutoPlay() {
        return json.optBoolean("autoPlay");
    }

    public int getPreloadSize() {
        return json.optInt("preloadSize");
    }

    // 1 opens the end page when the video ends.
    public int getEndPageMode() {
        return json.optInt("endPageMode");
    }

    // Type 1 with a style other than 1 shows a video in the exit dialog, else a picture.
    public int getViewType() {
        return json.optInt("viewType");
    }

    public int getViewStyle() {
        return json.optInt("viewStyle");
    }

    public AdCountdown getCountdown() {
        JSONObject countdown = json.optJSONObject("countdown");
        return countdown == null ? null : new AdCountdown(countdown);
    }

    // The settings of one area of the screen, under its type: 1 top, 2 bottom, 3 and 4 the same in full screen.
    public AdSettings getSetting(int type) {
        JSONObject settings = json.optJSONObject("settings");
        JSONObject setting = settings == null ? null : settings.optJSONObject(String.valueOf(type));
        return setting == null ? null : new AdSettings(setting);
    }
}
