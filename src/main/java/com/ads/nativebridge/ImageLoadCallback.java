/*
 * Listener for ImageCache results that hands each loaded bitmap or text, with its url, to native
 * code. That code works with the NativeAdCallbackHandler and the VideoNativeAd set at
 * construction.
 */
package com.ads.nativebridge;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;

import com.ad.render.VideoNativeAd;

public class ImageLoadCallback implements ImageCache.ImageListener {

    public final NativeAdCallbackHandler holder;
    public final VideoNativeAd mediaParams;

    static {
        _5IWMJ7.classes3Init0(189);
    }

    public ImageLoadCallback(NativeAdCallbackHandler holder, VideoNativeAd mediaParams) {
        this.holder = holder;
        this.mediaParams = mediaParams;
    }

    /**
     * Receives the decoded bitmap together with the url it was requested for.
     */
    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String url, String text);
}
