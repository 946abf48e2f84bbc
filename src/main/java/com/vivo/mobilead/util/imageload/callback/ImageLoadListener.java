package com.vivo.mobilead.util.imageload.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/**
 * Told of an image load's result: a picture as a Bitmap, a GIF as its bytes and file, or the
 * error. A listener overrides the results it takes.
 */
public interface ImageLoadListener {
    default void onBitmap(String url, Bitmap bitmap) {
    }

    default void onFile(String url, byte[] bytes, File file) {
    }

    default void onError(VivoAdError error) {
    }
}
