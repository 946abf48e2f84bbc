package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * How a video ad plays; its mode is -1 when the server gives none.
 */
public class PlayConfig {
    private final Integer mode;

    public PlayConfig(JSONObject json) {
        this.mode = json.optInt("mode", -1);
    }

    public Integer getMode() {
        return mode;
    }
}
