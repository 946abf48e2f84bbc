package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * What an ad's action bar shows: its title and its description, read under the names of their getters.
 */
public class AdActionInfo {
    private final boolean titleVisible;
    private final boolean descVisible;

    public AdActionInfo(JSONObject json) {
        this.titleVisible = json.optBoolean("titleVisible", true);
        this.descVisible = json.optBoolean("descVisible", true);
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public boolean isDescVisible() {
        return descVisible;
    }
}
