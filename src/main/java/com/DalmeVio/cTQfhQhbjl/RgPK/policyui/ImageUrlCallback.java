/*
 * ImageCache listener tying a later bitmap or text result for a url to the PolicyBanner, AdImage
 * and ImageView captured at construction.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.ImageView;

import com.media.AdImage;

public class ImageUrlCallback implements ImageCache.ImageListener {

    public final ImageView imageView;

    public final AdImage image;

    public final PolicyBanner banner;

    static {
        _5IWMJ7.classesInit0(817);
    }

    /**
     * Final fields: one instance serves exactly one banner, image and view combination.
     */
    public ImageUrlCallback(PolicyBanner policyBanner, AdImage adImage, ImageView imageView) {
        this.banner = policyBanner;
        this.image = adImage;
        this.imageView = imageView;
    }


    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String url, String text);
}
