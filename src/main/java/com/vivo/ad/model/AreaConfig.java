package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The click areas of a reward video: the primary one and the one of its secondary mode.
 */
public class AreaConfig {
    private final AdRect primary;
    private final AdRect secondary;

    public AreaConfig(JSONObject json) {
        this.primary = AdRect.parse(json.optJSONObject("primary"));
        this.secondary = AdRect.parse(json.optJSONObject("secondary"));
    }

    public AdRect getPrimary() {
        return primary;
    }

    public AdRect getSecondary() {
        return secondary;
    }
}
