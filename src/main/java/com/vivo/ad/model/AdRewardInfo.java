package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * How a reward video grants its reward. A server answer with seconds is a TimedRewardInfo (see create).
 */
public class AdRewardInfo {
    public AdRewardInfo(JSONObject json) {
    }

    public static AdRewardInfo create(JSONObject json) {
        if (json == null) {
            return null;
        }
        return json.has("seconds") ? new TimedRewardInfo(json) : new AdRewardInfo(json);
    }
}
