/*
 * Image-cache listener that records one PermissionPage and the ImageView a result is meant for.
 * The cache reports either a loaded bitmap or loaded text under a key, and both of these callbacks
 * are native.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util._5IWMJ7;
import android.widget.ImageView;

public class PermissionImageCallback implements ImageCache.ImageListener {
    public final PermissionPage page;
    public final ImageView imageView;

    static {
        _5IWMJ7.classesInit0(319);
    }

    public PermissionImageCallback(PermissionPage permissionPage, ImageView imageView) {
        this.page = permissionPage;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);

    @Override
    public native void onTextLoaded(String key, String text);
}
