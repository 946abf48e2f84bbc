package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An ad's interaction (slide) settings, read under the names of their getters. The slide types are the ones
 * TouchTracker sorts by direction: 1, 12, 15, 19 slide up, 2, 13, 16, 20 slide right.
 */
public class InteractionConfig {
    private final int type;
    private final AreaLayout pictureLayout;
    private final AreaLayout slideLayout;
    private final boolean useTouchAreaView;
    private final boolean checkClickArea;

    public InteractionConfig(JSONObject json) {
        this.type = json.optInt("type");
        JSONObject picture = json.optJSONObject("pictureLayout");
        this.pictureLayout = picture == null ? null : new AreaLayout(picture);
        JSONObject slide = json.optJSONObject("slideLayout");
        this.slideLayout = slide == null ? null : new AreaLayout(slide);
        this.useTouchAreaView = json.optBoolean("useTouchAreaView");
        this.checkClickArea = json.optBoolean("checkClickArea");
    }

    /**
     * Click type 0 is none; the tracker turns slides into clicks for the others.
     */
    public static boolean isClickTypeAllowed(int clickType) {
        return clickType != 0;
    }

    public int getType() {
        return type;
    }

    public boolean isSlideUp() {
        return type == 1 || type == 12 || type == 15 || type == 19;
    }

    public boolean isSlideRight() {
        return type == 2 || type == 13 || type == 16 || type == 20;
    }

    public boolean isSlideType(int type) {
        return type == 1 || type == 12 || type == 15 || type == 19 || type == 2 || type == 13 || type == 16 || type == 20;
    }

    public AreaLayout getPictureLayout() {
        return pictureLayout;
    }

    public AreaLayout getSlideLayout() {
        return slideLayout;
    }

    public boolean useTouchAreaView() {
        return useTouchAreaView;
    }

    public boolean checkClickArea() {
        return checkClickArea;
    }
}
