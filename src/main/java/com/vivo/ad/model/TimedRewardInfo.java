package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * A reward granted after the video has played the given seconds.
 */
public class TimedRewardInfo extends AdRewardInfo {
    private final int seconds;

    public TimedRewardInfo(JSONObject json) {
        super(json);
        this.seconds = json.optInt("seconds");
    }

    public int getSeconds() {
        return seconds;
    }
}
