package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * Interaction settings of a task card, which comes in once the video has played the trigger time (seconds).
 */
public class TaskInteractionConfig extends InteractionConfig {
    private final int triggerTime;

    public TaskInteractionConfig(JSONObject json) {
        super(json);
        this.triggerTime = json.optInt("triggerTime");
    }

    public int getTriggerTime() {
        return triggerTime;
    }
}
