/*
 * Receives the six video playback events for a single VideoNativeAd and passes each to native
 * code. That code can reach the NativeAdCallbackHandler that built this adapter, and through it
 * that handler's session.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.ad.render.VideoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoMediaAdapter implements MediaListener {

    public final NativeAdCallbackHandler videoHolder;
    public final VideoNativeAd mediaTarget;

    static {
        _5IWMJ7.classes3Init0(94);
    }

    public VideoMediaAdapter(NativeAdCallbackHandler videoHolder, VideoNativeAd mediaTarget) {
        this.videoHolder = videoHolder;
        this.mediaTarget = mediaTarget;
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoPlay();

    /**
     * Called with the SDK error when this ad's video fails.
     */
    @Override
    public native void onVideoError(VivoAdError error);
}
