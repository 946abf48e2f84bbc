package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Hears an ad's video: cached, started, paused, played, completed, failed.
 */
public interface MediaListener {
    void onVideoCached();

    void onVideoStart();

    void onVideoPause();

    void onVideoCompletion();

    void onVideoPlay();

    void onVideoError(VivoAdError error);
}
