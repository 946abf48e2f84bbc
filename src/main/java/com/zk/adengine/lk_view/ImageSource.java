package com.zk.adengine.lk_view;

import android.graphics.Bitmap;

/**
 * A decoded image of the layout; one that failed to decode has no bitmap and size 0.
 */
public class ImageSource {
    private final Bitmap bitmap;

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
