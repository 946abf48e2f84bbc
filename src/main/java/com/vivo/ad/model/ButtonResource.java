package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The animation file of an active button, given by the server ("resource"); only its presence is read here.
 */
public class ButtonResource {
    private final String url;

    public ButtonResource(JSONObject json) {
        this.url = json.optString("url");
    }
}
