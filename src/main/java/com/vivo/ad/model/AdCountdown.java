package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The countdown an ad runs before it acts by itself, in seconds, and the type of the download
 * confirmation it shows when it ends.
 */
public class AdCountdown {
    private final int seconds;
    private final int type;

    public AdCountdown(JSONObject json) {
        this.seconds = json.optInt("seconds");
        this.type = json.optInt("type");
    }

    public int getSeconds() {
        return seconds;
    }

    public int getType() {
        return type;
    }
}
