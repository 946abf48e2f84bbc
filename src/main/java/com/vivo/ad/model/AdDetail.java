package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The detail text of an ad (state 1 is on), with the type of the dialog that shows it, read under the
 * names of their getters.
 */
public class AdDetail {
    private final int state;
    private final String content;
    private final int type;

    public AdDetail(JSONObject json) {
        this.state = json.optInt("state");
        this.content = json.optString("content");
        this.type = json.optInt("type");
    }

    public int getState() {
        return state;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
