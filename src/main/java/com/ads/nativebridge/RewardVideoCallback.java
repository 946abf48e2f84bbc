/*
 * Receives the six video playback events of a reward ad and passes each to native code. That code
 * is tied to the RewardAdHolder and AdSession captured at construction.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class RewardVideoCallback implements MediaListener {

    public final RewardAdHolder holder;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(107);
    }

    public RewardVideoCallback(RewardAdHolder holder, AdSession adParams) {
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
     * Called with the SDK's error object when the reward video fails.
     */
    @Override
    public native void onVideoError(VivoAdError error);
}
