package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An ad's feature switches: whether its end card shows the advanced components.
 */
public class AdConfig {
    private final boolean advancedEnabled;

    public AdConfig(JSONObject json) {
        this.advancedEnabled = json.optBoolean("advancedEnabled");
    }

    public boolean isAdvancedEnabled() {
        return advancedEnabled;
    }
}
