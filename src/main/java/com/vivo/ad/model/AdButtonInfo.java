package com.vivo.ad.model;

import android.content.Context;

import com.vivo.mobilead.util.DensityUtils;

import org.json.JSONObject;

/**
 * A button the server adds to an ad (a close button, an extra widget): whether it shows, its
 * picture and its size in dp, read under the names of its getters.
 */
public class AdButtonInfo {
    private final boolean visible;
    private final String imageUrl;
    private final float width;
    private final float height;

    public AdButtonInfo(JSONObject json) {
        this.visible = json.optBoolean("visible");
        this.imageUrl = json.optString("imageUrl");
        this.width = (float) json.optDouble("width", 0);
        this.height = (float) json.optDouble("height", 0);
    }

    public boolean isVisible() {
        return visible;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // The width in px, or the default dp when the server gives none.
    public int getWidth(Context context, float defaultDp) {
        return DensityUtils.dip2px(context, width > 0 ? width : defaultDp);
    }

    public int getHeight(Context context, float defaultDp) {
        return DensityUtils.dip2px(context, height > 0 ? height : defaultDp);
    }
}
