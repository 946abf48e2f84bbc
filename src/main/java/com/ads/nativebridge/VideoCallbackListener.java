/*
 * Receives the six video playback events and sends each to a native method. The method works with
 * the VideoCallbackHolder and AdSession kept in this instance's fields.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoCallbackListener implements MediaListener {

    public final VideoCallbackHolder holder;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(71);
    }

    public VideoCallbackListener(VideoCallbackHolder holder, AdSession adParams) {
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

    /**
     * Receives the SDK error when playback of this session's video fails.
     */
    @Override
    public native void onVideoError(VivoAdError error);
}
