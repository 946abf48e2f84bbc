/*
 * Downloads one image url into the disk cache when it is missing, reads it back as a bitmap or as
 * bytes plus a file, and sends the outcome to every listener gathered for that url. call runs on a
 * worker and only builds an ImageResult. ImageLoadRunnable then calls one of deliverBitmap,
 * deliverFile or deliverError. Each of these posts one callback per listener to TaskExecutor and
 * then empties the list. Listeners may join through addCallback until then. The list is a Vector,
 * whose single operations are synchronized, since joins come from the loader's handler thread and
 * delivery from a worker.
 */
package com.vivo.mobilead.util.imageload;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.network.HttpRequester;
import com.vivo.mobilead.network.RequestException;
import com.vivo.mobilead.network.RequestParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ImageLoadTask implements Callable<ImageResult> {

    Builder builder;
    //二次获取回调需要
    List<ImageLoadListener> callbacks;

    /**
     * A null builder callback is not stored, so a task started without a listener begins with an
     * empty list.
     */
    public ImageLoadTask(Builder builder) {
        this.builder = builder;
        callbacks = new Vector<>();
        if (builder.callback != null) {
            callbacks.add(builder.callback);
        }
    }

    /**
     * On a cache miss, one request is sent through sendWithRetry(1). A RequestResult reporting
     * failure, or a RequestException, returns error code 40214 with no image. Any other outcome
     * falls through to reading the cache, so the image fields can still be null when error is
     * null.
     */
    @Override
    public ImageResult call() {
        final String url = builder.url;
        final byte[] vurl = {};
        final int keyurl = 0x33;
        // An empty url counts as not matching the suffix and takes the bitmap path.
        boolean isGif = !TextUtils.isEmpty(url)
                && url.endsWith(ByteXorDecoder.decode(vurl, keyurl));
        boolean isCache = DiskCache.getInstance().isImageCached(url);
        ImageResult result = new ImageResult();
        if (!isCache) {
            RequestParams requestParams = new RequestParams(url, null);
            HttpRequester requester = new HttpRequester(requestParams);
            try {
                Object object = requester.sendWithRetry(1);
                if (object instanceof RequestParams.RequestResult) {
                    if (!((RequestParams.RequestResult) object).success) {
                        final byte[] v2 = {};
                        final int key2 = 0xd2;
                        result.error = new VivoAdError(ByteXorDecoder.decode(v2, key2), 40214);
                        return result;
                    }
                }
            } catch (RequestException e) {
                final byte[] v2 = {};
                final int key2 = 0x12;
                final byte[] tagBytes = {};
                final int tagKey = 0xb7;
                LogUtil.logError(ByteXorDecoder.decode(tagBytes, tagKey), ByteStringDecoder.decode(v2, key2) + e.getMessage());
                final byte[] v3 = {};
                final int key3 = 0x67;
                result.error = new VivoAdError(ByteXorDecoder.decode(v3, key3), 40214);
                return result;
            }
        }
        if (!isGif) {
            result.bitmap = DiskCache.getInstance().getBitmap(url);
        } else {
            // As in ImageLoadRunnable, the file is read only on API 28 and later.
            if (Build.VERSION.SDK_INT >= 28) {
                result.file = DiskCache.getInstance().getFile(url);
            }
            result.bytes = DiskCache.getInstance().readBytes(url);
        }
        return result;
    }

    /**
     * No null check here; null entries are skipped at delivery time.
     */
    public void addCallback(ImageLoadListener callback) {
        callbacks.add(callback);
    }

    /**
     * Each listener gets its own runnable on TaskExecutor, so one slow listener does not hold up
     * the others. Clearing afterwards makes a second delivery call a no-op. If scheduling throws,
     * the exception is logged and the list is not cleared.
     */
    public void deliverBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadListener listener : callbacks) {
                if (listener != null) {
                    executeTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onBitmap(builder.url, bitmap);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            final byte[] v2 = {};
            final int key2 = 0xc0;
            LogUtil.logError(ByteStringDecoder.decode(v2, key2), e.getMessage());
        }
    }

    public void deliverFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadListener listener : callbacks) {
                if (listener != null) {
                    executeTask(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFile(builder.url, bytes,file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            final byte[] v2 = {};
            final int key2 = 0xcd;
            LogUtil.logError(ByteStringDecoder.decode(v2, key2), e.getMessage());
        }
    }

    /**
     * Unlike the other two delivery methods, this one has no try block, so an exception while
     * scheduling propagates to the caller.
     */
    public void deliverError(final VivoAdError error) {
        for (final ImageLoadListener listener : callbacks) {
            if (listener != null) {
                executeTask(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    private void executeTask(SafeRunnable runnable){
        TaskExecutor.getInstance().execute(runnable);
    }

    /**
     * Collects the url and the optional first listener for a task. The url is marked NonNull, but
     * setUrl does not check it.
     */
    public static class Builder {
        @NonNull
        private String url;
        private ImageLoadListener callback;

        public Builder(String url) {
            setUrl(url);
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder setCallback(final ImageLoadListener callback) {
            this.callback = callback;
            return this;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }
    }
}
