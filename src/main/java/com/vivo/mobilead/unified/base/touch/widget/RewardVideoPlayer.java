package com.vivo.mobilead.unified.base.touch.widget;

import android.content.Context;

import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.unified.base.media.widget.VideoPlayView;

/**
 * The player of a rewarded video template: it holds the video's source (url, ad and material ids, whether it
 * goes through the local proxy), its cover, duration, preload size and cache, and plays muted or not.
 * prepare() starts its play records afresh.
 */
public class RewardVideoPlayer extends VideoPlayView {
    private String videoUrl;
    private String adId;
    private String materialId;
    private boolean useProxy;
    private String coverUrl;
    private long videoDuration;
    private int preloadSize;
    private boolean muted;
    private CacheManager cache;

    public RewardVideoPlayer(Context context) {
        super(context);
    }

    public void setVideoSource(String videoUrl, String adId, String materialId, boolean useProxy) {
        this.videoUrl = videoUrl;
        this.adId = adId;
        this.materialId = materialId;
        this.useProxy = useProxy;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setCache(CacheManager cache) {
        this.cache = cache;
    }

    // The source is set: playback counts from here.
    public void prepare() {
        markStarted();
    }

    // The duration (ms) the ad's video gives; the player's own until it is set.
    @Override
    public int getDuration() {
        return videoDuration > 0 ? (int) (videoDuration * 1000L) : super.getDuration();
    }
}
