package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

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
    private final boolean enabled;
    private final int showType;
    // When (from the start of the video) the view comes in and goes out; a hide time of 0 keeps it.
    public final long showTime;
    public final long hideTime;
    private final JSONObject interactions;

    public InteractionConfig(JSONObject json) {
        this.type = json.optInt("type");
        JSONObject picture = json.optJSONObject("pictureLayout");
        this.pictureLayout = picture == null ? null : new AreaLayout(picture);
        JSONObject slide = json.optJSONObject("slideLayout");
        this.slideLayout = slide == null ? null : new AreaLayout(slide);
        this.useTouchAreaView = json.optBoolean("useTouchAreaView");
        this.checkClickArea = json.optBoolean("checkClickArea");
        this.enabled = json.optBoolean("enabled");
        this.showType = json.optInt("showType");
        this.showTime = json.optLong("showTime");
        this.hideTime = json.optLong("hideTime");
        this.interactions = json.optJSONObject("interactionMap");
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

    public boolean isEnabled() {
        return enabled;
    }

    // How the view shows: 0 over the end card, 1 in the corner of the video.
    public int getShowType() {
        return showType;
    }

    public long getShowTime() {
        return showTime;
    }

    // The interactions the end card's buttons offer, under their names; null when there are none.
    public HashMap<String, String> getInteractionMap() {
        if (interactions == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = interactions.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, interactions.optString(key));
        }
        return map;
    }
}
