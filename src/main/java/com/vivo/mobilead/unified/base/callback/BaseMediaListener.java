package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Told of a video ad's playback; a listener overrides the events it takes.
 */
public class BaseMediaListener {

    public void onVideoStart() {
    }

    public void onVideoPlay() {
    }

    public void onVideoPause() {
    }

    public void onVideoProgress(long currPosition, long duration) {
    }

    public void onVideoCached() {
    }

    public void onVideoCompletion() {
    }

    public void onVideoError(VivoAdError error) {
    }
}
