/*
 * Reads an ad's material from its JSON once, in the constructor: title, description, an optional
 * animation and the image URL array copied into a list. The JSON itself is not kept, so later
 * changes to it do not show here.
 */
package com.vivo.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad's material: its image URLs, read under the name of the getter.
 */
public class AdMaterial {
    /**
     * Starts empty, so an answer without an image URL array gives an empty list rather than null.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final String title;
    private final String description;
    private final AnimationInfo animationInfo;

    public AdMaterial(JSONObject json) {
        this.title = json.optString("title");
        this.description = json.optString("description");
        JSONObject animation = json.optJSONObject("animationInfo");
        this.animationInfo = animation == null ? null : new AnimationInfo(animation);
        JSONArray urls = json.optJSONArray("imageUrls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                imageUrls.add(urls.optString(i));
            }
        }
    }

    /**
     * Hands out the list itself, so a caller's change to it changes this material.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    // The animation an interstitial plays over its picture, or null.
    public AnimationInfo getAnimationInfo() {
        return animationInfo;
    }
}
