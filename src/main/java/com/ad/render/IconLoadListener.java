/*
 * Callback that hands over a loaded icon Bitmap; NativeAd accepts one through
 * setIconLoadSuccessListener.
 */
package com.ad.render;

import android.graphics.Bitmap;

public interface IconLoadListener {
    void onIconLoadSuccess(Bitmap bitmap);
}
