package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * A button of an ad's button group, read under the names of its getters: whether it takes touches and
 * how a touch on it counts as a click.
 */
public class AdButton {
    protected final JSONObject json;

    public AdButton(JSONObject json) {
        this.json = json;
    }

    public boolean isInteractive() {
        return json.optBoolean("interactive");
    }

    // The click type a touch on the button counts as (TouchTracker's trigger types).
    public int getTriggerType() {
        return json.optInt("triggerType");
    }

    // How far and how often a touch has to move to count, or null when the button gives none.
    public TouchConfig getTouchConfig() {
        JSONObject touch = json.optJSONObject("touchConfig");
        return touch == null ? null : new TouchConfig(touch);
    }
}
