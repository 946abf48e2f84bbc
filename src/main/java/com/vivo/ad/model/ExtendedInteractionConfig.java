/*
 * Reads the slide settings of InteractionConfig from the JSON, then adds a slide area of its own
 * from the same object.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * Interaction settings with a slide area of their own ("extendedSlideLayout").
 */
public class ExtendedInteractionConfig extends InteractionConfig {
    private final AreaLayout extendedSlideLayout;

    public ExtendedInteractionConfig(JSONObject json) {
        super(json);
        JSONObject slide = json.optJSONObject("extendedSlideLayout");
        // Null when the JSON has no such object, so callers must check for it.
        this.extendedSlideLayout = slide == null ? null : new AreaLayout(slide);
    }

    public AreaLayout getExtendedSlideLayout() {
        return extendedSlideLayout;
    }
}
