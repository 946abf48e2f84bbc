/*
 * Stand-in for libavif's decoded image (see AvifDecoder): it holds the decoded bitmap.
 */
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {
    private Bitmap bitmap;

    AvifImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap(boolean copy) {
        if (copy && bitmap != null) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        return bitmap;
    }

    public void destroy() {
        bitmap = null;
    }
}
