package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The settings of one area of a reward video's screen (top or bottom, normal or full screen), as
 * AdExtra.getSetting gives them.
 */
public class AdSettings extends InteractionConfig {
    public AdSettings(JSONObject json) {
        super(json);
    }
}
