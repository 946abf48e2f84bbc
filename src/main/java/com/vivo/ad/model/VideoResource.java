package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * The playable file of a video ad's video, given by the server ("resource"); only its presence is read here.
 */
public class VideoResource {
    private final String url;

    public VideoResource(JSONObject json) {
        this.url = json.optString("url");
    }
}
