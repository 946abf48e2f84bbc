/*
 * Receives a loaded bitmap together with the URL it came from.
 */
package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onBitmapLoaded(String url, Bitmap bitmap);
}
