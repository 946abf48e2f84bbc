package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The buttons an ad's end card shows, read under the names of their getters.
 */
public class ButtonGroup {
    private final ActiveButton activeButton;

    public ButtonGroup(JSONObject json) {
        JSONObject active = json.optJSONObject("activeButton");
        this.activeButton = active == null ? null : new ActiveButton(active);
    }

    public ActiveButton getActiveButton() {
        return activeButton;
    }
}
