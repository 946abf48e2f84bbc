/*
 * Loads a bitmap for a URL from the disk cache at the sample size given on construction and hands
 * it to the callback.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.unified.base.callback.BitmapLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class BitmapLoadTask extends SafeRunnable {
    private final String url;
    private final int outSampleSize;
    private final BitmapLoadCallback callback;

    public BitmapLoadTask(String url, int outSampleSize, BitmapLoadCallback callback) {
        this.url = url;
        this.outSampleSize = outSampleSize;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = DiskCache.getInstance().getSampledBitmap(url, outSampleSize);
        // A null callback drops the result; otherwise the URL goes along, so one callback can tell
        // its requests apart.
        if (callback != null) {
            callback.onBitmapLoaded(url, bitmap);
        }
    }
}
