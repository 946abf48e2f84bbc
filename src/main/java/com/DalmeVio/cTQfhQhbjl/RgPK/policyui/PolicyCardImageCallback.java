/*
 * Image-cache listener that remembers the PolicyCard, the AdImage entry and the ImageView one
 * request belongs to. When the cache finishes, it calls either the bitmap or the text callback
 * with the request key, and both callbacks are native and can reach all three stored objects.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.ImageView;

import com.media.AdImage;

public class PolicyCardImageCallback implements ImageCache.ImageListener {
    public final PolicyCard card;
    public final AdImage adImage;
    public final ImageView imageView;

    static {
        _5IWMJ7.classesInit0(685);
    }

    public PolicyCardImageCallback(PolicyCard policyCard, AdImage adImage, ImageView imageView) {
        this.card = policyCard;
        this.adImage = adImage;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String key, String text);
}
