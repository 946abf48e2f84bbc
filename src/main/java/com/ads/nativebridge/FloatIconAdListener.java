/*
 * Receives floating-icon ad events from the ad SDK and passes each to a native method. Each
 * instance is tied to the FloatIconAdManager that made it and the AdSession of its request.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class FloatIconAdListener implements UnifiedVivoFloatIconAdListener {

    public final FloatIconAdManager manager;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(190);
    }

    public FloatIconAdListener(FloatIconAdManager manager, AdSession adParams) {
        this.manager = manager;
        this.adParams = adParams;
    }

    /**
     * Fired once the icon ad has loaded and can be shown.
     */
    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    /**
     * Receives the SDK's error object when the icon ad cannot be loaded or shown.
     */
    @Override
    public native void onAdFailed(VivoAdError error);
}
