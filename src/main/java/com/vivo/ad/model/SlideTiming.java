package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * When, in seconds from the start of a video ad, its slide panel comes in and goes out.
 */
public class SlideTiming {
    public final int showSecond;
    public final int hideSecond;

    public SlideTiming(JSONObject json) {
        this.showSecond = json.optInt("showSecond");
        this.hideSecond = json.optInt("hideSecond");
    }
}
