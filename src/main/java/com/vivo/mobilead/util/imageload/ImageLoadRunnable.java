/*
 * Loads one url for one listener on a TaskRunner thread. A disk-cache hit is answered at once
 * through TaskExecutor. On a miss, the runnable either creates an ImageLoadTask, stores it in the
 * loader's shared map and blocks for its result, or attaches its listener to the task already
 * stored for the url. The attaching is done on the loader's handler thread. The creating runnable
 * delivers the result through the task and then removes the map entry on that same handler thread.
 */
package com.vivo.mobilead.util.imageload;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

class ImageLoadRunnable extends SafeRunnable {

    final String url;
    final ImageLoadListener callback;

    final ImageLoader imageLoader;

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        File file = null;
        byte[] bytes = null;
        // A url ending in one decoded suffix takes the bytes-and-file path; every other url takes
        // the bitmap path.
        final boolean isGif = url.endsWith(ByteStringDecoder.decode(new byte[]{}, 0xea));
        if (isGif) {
            // The file is read only on API 28 and later, while the bytes are read on every
            // version.
            if (Build.VERSION.SDK_INT >= 28) {
                file = DiskCache.getInstance().getFile(url);
            }
            bytes = DiskCache.getInstance().readBytes(url);
        } else {
            bitmap = DiskCache.getInstance().getBitmap(url);
        }

        // Counts as a miss only when all three results are null.
        if (bitmap == null && bytes == null && file == null) {
            // A null callback always starts a new task even when one is stored, because there is
            // no listener to attach. The new task then replaces the stored entry.
            if (imageLoader.getTasks().get(url) == null || callback == null) {

                final ImageLoadTask task = new ImageLoadTask.Builder(url).setCallback(callback).build();
                imageLoader.getTasks().put(url, task);
                final Future<ImageResult> future = TaskRunner.submit(task);
                try {
                    // 10 * 1000 ms is a ten-second wait. A timeout, an interruption or an
                    // exception thrown by the task lands in the catch and delivers error code
                    // 402110.
                    ImageResult imageResult = future.get(10 * 1000, TimeUnit.MILLISECONDS);
                    if (imageResult.error == null) {
                        // The delivery type is chosen by a second suffix check on its own decoded
                        // string, separate from isGif above.
                        if (!url.endsWith(ByteXorDecoder.decode(new byte[]{}, 0xE))) {
                            task.deliverBitmap(imageResult.bitmap);
                        } else {
                            task.deliverFile(imageResult.bytes, imageResult.file);
                        }
                    } else {
                        task.deliverError(imageResult.error);
                    }
                } catch (Exception e) {
                    if (task != null) {
                        final byte[] v1 = {};
                        final int key1 = 0x70;
                        task.deliverError(new VivoAdError(ByteXorDecoder.decode(v1, key1), 402110));
                    }
                } finally {

                    // Posted from finally, so the map entry is removed after success, error or
                    // timeout alike.
                    imageLoader.getHandler(imageLoader).post(new Runnable() {
                        @Override
                        public void run() {
                            imageLoader.getTasks().remove(url);
                        }
                    });
                }
            } else {
                // a load for this url is already running: wait for its result
                imageLoader.getHandler(imageLoader).post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoadTask runningTask = imageLoader.getTasks().get(url);
                        if (runningTask != null) {
                            runningTask.addCallback(callback);
                        }
                    }
                });
            }
        } else {
            final File finalFile = file;
            final Bitmap finalBitmap = bitmap;
            final byte[] finalBytes = bytes;
            // Cache hits are reported on TaskExecutor rather than on this worker thread.
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        if (isGif) {
                            callback.onFile(url, finalBytes,finalFile);
                        } else {
                            callback.onBitmap(url, finalBitmap);
                        }
                    }
                }
            });
        }
    }

    public ImageLoadRunnable(ImageLoader imageLoader, String url, ImageLoadListener callback) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.callback = callback;
    }
}
