/*
 * Receives banner events from the ad SDK and passes each one to a native method. Each instance
 * keeps the BannerAdHolder that built it, the AdSession its request belongs to and an AdContainer.
 * With these, the native side can tie an event to its session and report results back.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;

import com.DalmeVio.cTQfhQhbjl.ads.AdContainer;
import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdListener implements UnifiedVivoBannerAdListener {

    public final BannerAdHolder bannerHolder;
    public final AdSession adParams;
    public final AdContainer adCallback;

    static {
        _5IWMJ7.classes3Init0(167);
    }

    public BannerAdListener(BannerAdHolder bannerHolder, AdSession adParams, AdContainer adCallback) {
        this.bannerHolder = bannerHolder;
        this.adParams = adParams;
        this.adCallback = adCallback;
    }

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClose();

    /**
     * Called with the rendered banner view once the SDK has it ready, before it is shown.
     */
    @Override
    public native void onAdReady(View bannerView);

    @Override
    public native void onAdClick();

    @Override
    public native void onAdFailed(VivoAdError error);
}
