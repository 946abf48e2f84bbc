/*
 * Receives native ad results from the ad SDK: a loaded list of responses, a no-ad error, and show,
 * click and close events. Each is handled natively for one NativeAdManager and one AdSession.
 * AdStateCallback, ImageLoadCallback, VideoAdRegistrar and VideoMediaAdapter all keep a reference
 * back to an instance of this handler.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class NativeAdCallbackHandler implements NativeAdListener {

    public final NativeAdManager hostHolder;
    public final AdSession adParams;

    static {
        _5IWMJ7.classes3Init0(130);
    }

    public NativeAdCallbackHandler(NativeAdManager hostHolder, AdSession adParams) {
        this.hostHolder = hostHolder;
        this.adParams = adParams;
    }

    /**
     * Called with the list of responses the SDK returned for this handler's session.
     */
    @Override
    public native void onADLoaded(List<NativeResponse> responseList);

    @Override
    public native void onClick(NativeResponse response);

    @Override
    public native void onNoAD(AdError error);

    @Override
    public native void onAdShow(NativeResponse response);

    @Override
    public native void onAdClose();
}
