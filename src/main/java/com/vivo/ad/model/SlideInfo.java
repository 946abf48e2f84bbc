package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The slide a video ad asks for, read under the names of its getters: the least distance (px) and the
 * click type it counts as.
 */
public class SlideInfo {
    private final double distance;
    private final int direction;

    public SlideInfo(JSONObject json) {
        this.distance = json.optDouble("distance", 200);
        this.direction = json.optInt("direction");
    }

    public double getDistance() {
        return distance;
    }

    public int getDirection() {
        return direction;
    }
}
