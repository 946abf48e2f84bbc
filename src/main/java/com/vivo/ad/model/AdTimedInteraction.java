package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An interaction card that comes in the given seconds after the video starts.
 */
public class AdTimedInteraction extends AdInteraction {
    private final long delaySeconds;

    public AdTimedInteraction(JSONObject json) {
        super(json);
        this.delaySeconds = json.optLong("delaySeconds");
    }

    public long getDelaySeconds() {
        return delaySeconds;
    }
}
