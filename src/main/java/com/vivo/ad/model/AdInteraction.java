package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The interaction card of a reward video (shown over the video to ask for a click), read under the
 * names of its getters. A server answer with action seconds is an AdExtModel, one with a text an
 * AdTextInteraction, one with a delay an AdTimedInteraction (see create).
 */
public class AdInteraction {
    private final boolean enabled;
    private final boolean closeIcon;
    private final boolean cardClickable;
    private final int type;

    public AdInteraction(JSONObject json) {
        this.enabled = json.optBoolean("enabled");
        this.closeIcon = json.optBoolean("showCloseIcon");
        this.cardClickable = json.optBoolean("cardClickable");
        this.type = json.optInt("type");
    }

    public static AdInteraction create(JSONObject json) {
        if (json == null) {
            return null;
        }
        if (json.has("actionSeconds")) {
            return new AdExtModel(json);
        }
        if (json.has("delaySeconds")) {
            return new AdTimedInteraction(json);
        }
        if (json.has("text")) {
            return new AdTextInteraction(json);
        }
        return new AdInteraction(json);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean showCloseIcon() {
        return closeIcon;
    }

    public boolean isCardClickable() {
        return cardClickable;
    }

    // 0 is a card over the end card.
    public int getType() {
        return type;
    }
}
