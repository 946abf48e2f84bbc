package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The button of a reward video's end card that plays an animated cover video over the card; it takes
 * touches when it is interactive and animated with a resource, or always when the server says so.
 */
public class ActiveButton extends AdButton {
    public ActiveButton(JSONObject json) {
        super(json);
    }

    public String getVideoUrl() {
        return json.optString("videoUrl");
    }

    public boolean isAnimated() {
        return json.optBoolean("animated");
    }

    public boolean isAlwaysInteractive() {
        return json.optBoolean("alwaysInteractive");
    }

    public ButtonResource getResource() {
        JSONObject resource = json.optJSONObject("resource");
        return resource == null ? null : new ButtonResource(resource);
    }
}
