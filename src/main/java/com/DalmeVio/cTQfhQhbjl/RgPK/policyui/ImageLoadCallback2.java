/*
 * ImageCache listener bound to one BitmapBannerView, one AdImage and one ImageView, so a bitmap or
 * text result for a url arrives together with the image and view it was requested for.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.ImageView;

import com.media.AdImage;

public class ImageLoadCallback2 implements ImageCache.ImageListener {

    public final AdImage image;

    public final ImageView imageView;

    public final BitmapBannerView bannerView;

    static {
        _5IWMJ7.classesInit0(41);
    }

    /**
     * The fields are final, so a result from this callback can only be applied to the banner,
     * image and view captured here.
     */
    public ImageLoadCallback2(BitmapBannerView bitmapBannerView, AdImage adImage, ImageView imageView) {
        this.bannerView = bitmapBannerView;
        this.image = adImage;
        this.imageView = imageView;
    }



    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String url, String text);
}
