package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The action view shown over a video ad (its picture and the gesture it asks for), read under the
 * names of its getters. An interaction config means the view asks for a gesture.
 */
public class ActionViewInfo {
    private final String imageUrl;
    private final InteractionConfig interaction;

    public ActionViewInfo(JSONObject json) {
        this.imageUrl = json.optString("imageUrl");
        JSONObject config = json.optJSONObject("interaction");
        this.interaction = config == null ? null : new InteractionConfig(config);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public InteractionConfig getInteraction() {
        return interaction;
    }

    public boolean hasInteraction() {
        return interaction != null;
    }
}
