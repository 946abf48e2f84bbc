package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * A web ad's page: its address and the materials (a JSON text) the page asks the app for.
 */
public class WebAdInfo {
    private final String url;
    private final String materials;

    public WebAdInfo(JSONObject json) {
        this.url = json.optString("url");
        this.materials = json.optString("materials");
    }

    public String getUrl() {
        return url;
    }

    public String getMaterials() {
        return materials;
    }
}
