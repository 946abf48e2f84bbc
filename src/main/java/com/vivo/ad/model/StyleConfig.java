package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The style of an ad's action bar: the colours (#RRGGBB, "" for the default) of its title and its
 * description, read under the names of their getters.
 */
public class StyleConfig {
    private final String titleColor;
    private final String descColor;

    public StyleConfig(JSONObject json) {
        this.titleColor = json.optString("titleColor");
        this.descColor = json.optString("descColor");
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getDescColor() {
        return descColor;
    }
}
