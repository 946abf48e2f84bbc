package com.vivo.ad.model;

import com.vivo.mobilead.unified.base.touch.view.TouchAreaView;

import org.json.JSONObject;

/**
 * A video ad's video, read under the names of its getters; the duration is in seconds.
 */
public class VideoInfo extends InteractionConfig {
    private final String videoUrl;
    private final int duration;
    private final JSONObject json;

    public VideoInfo(JSONObject json) {
        super(json);
        this.videoUrl = json.optString("videoUrl");
        this.duration = json.optInt("duration");
        this.json = json;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getDuration() {
        return duration;
    }

    // The picture shown before the video plays.
    public String getCoverUrl() {
        return json.optString("coverUrl");
    }

    public VideoResource getResource() {
        JSONObject resource = json.optJSONObject("resource");
        return resource == null ? null : new VideoResource(resource);
    }

    public boolean isPlayerTouchEnabled() {
        return json.optBoolean("playerTouchEnabled");
    }

    public boolean isSlideTouchEnabled() {
        return json.optBoolean("slideTouchEnabled");
    }

    public boolean isClickEnabled() {
        return json.optBoolean("clickEnabled");
    }

    public SlideInfo getSlideInfo() {
        JSONObject slide = json.optJSONObject("slideInfo");
        return slide == null ? null : new SlideInfo(slide);
    }

    // The view marking the touch area, which only a template that draws one hands on; none here.
    public TouchAreaView getTouchArea() {
        return null;
    }
}
