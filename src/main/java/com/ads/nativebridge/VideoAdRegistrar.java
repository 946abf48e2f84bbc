/*
 * Implements NativeAdRegistrar so that registering a native ad's info, its views and FrameLayout
 * layout parameters is done natively. That work uses the NativeAdCallbackHandler and the
 * VideoNativeAd captured when this registrar was built.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.View;
import android.widget.FrameLayout;

import com.ad.render.NativeAdInfo;
import com.ad.render.NativeAdRegistrar;
import com.ad.render.VideoNativeAd;

import java.util.List;

public class VideoAdRegistrar implements NativeAdRegistrar {

    public final NativeAdCallbackHandler holder;
    public final VideoNativeAd adParams;

    static {
        _5IWMJ7.classes3Init0(194);
    }

    public VideoAdRegistrar(NativeAdCallbackHandler holder, VideoNativeAd adParams) {
        this.holder = holder;
        this.adParams = adParams;
    }

    @Override
    public native void registerAd(NativeAdInfo nativeAd, List<View> views, FrameLayout.LayoutParams params);
}
