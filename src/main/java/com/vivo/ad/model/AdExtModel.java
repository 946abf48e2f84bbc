package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An interaction card that counts down the seconds the user has to act.
 */
public class AdExtModel extends AdInteraction {
    private final int actionSeconds;

    public AdExtModel(JSONObject json) {
        super(json);
        this.actionSeconds = json.optInt("actionSeconds");
    }

    public int getActionSeconds() {
        return actionSeconds;
    }
}
