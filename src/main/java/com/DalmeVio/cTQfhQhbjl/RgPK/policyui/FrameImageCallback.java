/*
 * ImageCache listener that captures one ImageTextAdView together with a FrameLayout and an
 * ImageView, so a result delivered later, keyed by url, can be applied to those views. The result
 * reaches either the native onBitmapLoaded with a Bitmap or the native onTextLoaded with a String.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FrameImageCallback implements ImageCache.ImageListener {

    public final ImageView imageView;

    public final FrameLayout frameLayout;

    public final ImageTextAdView adView;

    static {
        _5IWMJ7.classesInit0(351);
    }

    /**
     * All three references are final, so each instance stays bound to the views passed here; a
     * different view pair needs a new callback.
     */
    public FrameImageCallback(ImageTextAdView imageTextAdView, FrameLayout frameLayout, ImageView imageView) {
        this.adView = imageTextAdView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }


    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String url, String text);
}
