package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The touch a button asks for: the least slide distance (dp) and the least time (ms) between two
 * clicks, read under the names of their getters.
 */
public class TouchConfig {
    private final float threshold;
    private final long interval;

    public TouchConfig(JSONObject json) {
        this.threshold = (float) json.optDouble("threshold", 0);
        this.interval = json.optLong("interval");
    }

    public float getThreshold() {
        return threshold;
    }

    public long getInterval() {
        return interval;
    }
}
