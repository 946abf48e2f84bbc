package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The screen an ad is made for: its orientation, as Configuration's ORIENTATION_ values.
 */
public class ScreenConfig {
    private final int orientation;

    public ScreenConfig(JSONObject json) {
        this.orientation = json.optInt("orientation");
    }

    public int getOrientation() {
        return orientation;
    }
}
