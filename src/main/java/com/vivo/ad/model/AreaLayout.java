package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The size and margins of an area of an ad's layout (-1 when unset), read under the names of their getters.
 */
public class AreaLayout {
    private final float width;
    private final float height;
    private final float topMargin;
    private final float leftMargin;

    public AreaLayout(JSONObject json) {
        this.width = (float) json.optDouble("width", -1);
        this.height = (float) json.optDouble("height", -1);
        this.topMargin = (float) json.optDouble("topMargin", 0);
        this.leftMargin = (float) json.optDouble("leftMargin", 0);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public float getLeftMargin() {
        return leftMargin;
    }
}
