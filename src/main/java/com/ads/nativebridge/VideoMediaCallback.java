/*
 * Receives video playback events for a VideoNativeAd shown through an ExpressAdHolder. Each event
 * is handled by a native method that reads the holder and the ad from this instance.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.ad.render.VideoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoMediaCallback implements MediaListener {

    public final ExpressAdHolder holder;
    public final VideoNativeAd adParams;

    static {
        _5IWMJ7.classes3Init0(65);
    }

    public VideoMediaCallback(ExpressAdHolder holder, VideoNativeAd adParams) {
        this.holder = holder;
        this.adParams = adParams;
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

    @Override
    public native void onVideoError(VivoAdError error);
}
