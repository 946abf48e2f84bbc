package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * How long (seconds) an ad's video has to play before its play progress is reported; 0 is never.
 */
public class AdDisplayConfig {
    private final int threshold;

    public AdDisplayConfig(JSONObject json) {
        this.threshold = json.optInt("threshold");
    }

    public int getThreshold() {
        return threshold;
    }
}
