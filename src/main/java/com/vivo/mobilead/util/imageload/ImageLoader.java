/*
 * Single entry point for image loading: it rejects empty urls and hands everything else to an
 * ImageLoadRunnable on TaskRunner. It owns a dedicated HandlerThread whose handler
 * ImageLoadRunnable uses to join running tasks and to drop finished ones. It also owns a static
 * map from each url to the ImageLoadTask currently loading it.
 */
package com.vivo.mobilead.util.imageload;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.util.concurrent.ConcurrentHashMap;

import app.codec.ByteXorDecoder;

public class ImageLoader {

    private volatile static ImageLoader instance;

    /**
     * Static, so the map is shared beyond the single instance. It is read and written by
     * ImageLoadRunnable through getTasks.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<>();
    private HandlerThread thread;
    private Handler handler;

    /**
     * The thread must be started before getLooper, which waits until the thread's looper exists.
     */
    private ImageLoader() {
        final byte[] threadName = {};
        final int key1 = 0xd6;
        thread = new HandlerThread(ByteXorDecoder.decode(threadName,key1));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    public static ConcurrentHashMap<String, ImageLoadTask> getTasks(){
        return tasks;
    }

    /**
     * Static and takes the loader explicitly; ImageLoadRunnable passes its own loader reference.
     */
    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    /**
     * Preloads without a listener. On a cache miss this always starts a fresh download task for
     * the url.
     */
    public void loadImage(String url) {
        loadImageWithCallback(url, null);
    }

    public void loadImageWithCallback(final String url, final ImageLoadListener callback) {
        // A null or empty url never reaches a runnable; the listener gets error code 40219 through
        // TaskExecutor.
        if (TextUtils.isEmpty(url)) {
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        final byte[] v1 = {};
                        final int key1 = 0xe0;
                        callback.onError(new VivoAdError(ByteXorDecoder.decode(v1, key1), 40219));
                    }
                }
            });
            return;
        }
        TaskRunner.execute(new ImageLoadRunnable(this,url, callback));
    }
}
