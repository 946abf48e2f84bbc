package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An area of an ad's screen in px: its left and top corner and its size.
 */
public class AdRect {
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public AdRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    // The area as the ad gives it (left, top, width, height), null when it gives none.
    public static AdRect parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new AdRect(json.optInt("left"), json.optInt("top"), json.optInt("width"), json.optInt("height"));
    }

    // As the click reports log it.
    @Override
    public String toString() {
        return left + "," + top + "," + width + "," + height;
    }
}
