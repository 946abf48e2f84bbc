/*
 * Holds string-keyed LRU caches for bitmaps and text, one OkHttp client, and a per-key set of
 * listeners. The loading, decoding, storing and eviction methods are native. The nested task
 * classes and the HTTP callback each capture the cache together with a key and a payload. They
 * reach cache members through the static access bridges. Every class here runs its static
 * initializer before any of its native methods can be called.
 */
package image.cache;

import session.BaseSession;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.util._5IWMJ7;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import tasks.BackgroundTask;

/**
 * In-memory caches for bitmaps and text, with listeners waiting on each key.
 */
public class ImageCache extends BaseSession {

    /**
     * One client per ImageCache instance, created eagerly with OkHttp's default settings.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Neither cache overrides sizeOf, so 500 counts entries, not bytes. A 501st distinct put
     * evicts the least recently used key.
     */
    public LruCache<String, String> textCache = new LruCache<String, String>(500);
    public LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(500);

    static {
        // Runs once at class initialization, which the JVM completes before any static or instance
        // method of this class is invoked.
        _5IWMJ7.classesInit0(628);
    }

    @Deprecated
    public ImageCache() {}
    public static native ImageCache getInstance();
    /**
     * Has one method per payload type, and both receive the key, so one listener can serve several
     * keys.
     */
    public interface ImageListener { void onBitmapLoaded(String k, Bitmap b); void onTextLoaded(String k, String t); }

    public native void loadImage(Context context, String key, ImageListener listener);
    public native void loadScaledImage(Context context, String key, int scale, ImageListener listener);
    public final native void addListener(String key, ImageListener listener);
    public native boolean isCached(String key);

    public native void loadText(Context context, String key, ImageListener listener);


    public static native int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight);
    public static native int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight);
    public static native Bitmap decodeBytes(byte[] data);
    public final native void putBitmap(String id, Bitmap bitmap);
    public final native void putText(String id, String text);
    public final native Bitmap loadBitmap(Context context, int scale, String key, Bitmap placeholder);

    public final native void clearDiskCache(File directory);

    public final native boolean hasText(String id);
    public final native void saveBytes(Context context, String key, byte[] bytes);
    public final native void evict(String id);
    /**
     * Only forwards to toKey, so both return the same string for the same id.
     */
    public static String encodeId(long id) { return toKey(id); }
    public static native String toKey(long id);

    // Static bridges used by the nested tasks and callbacks.
    public static void accessPutBitmap(ImageCache cache, String id, Bitmap bitmap) { cache.putBitmap(id, bitmap); }
    /**
     * Each bridge forwards directly with no checks, so passing a null cache throws
     * NullPointerException.
     */
    public static Bitmap accessLoadBitmap(ImageCache cache, Context context, int scale, String key, Bitmap placeholder) { return cache.loadBitmap(context, scale, key, placeholder); }
    public static void accessSaveBytes(ImageCache cache, Context context, String key, byte[] bytes) { cache.saveBytes(context, key, bytes); }
    public static void accessPutText(ImageCache cache, String id, String text) { cache.putText(id, text); }
    /**
     * Returns the live map rather than a copy, so changes made through it are seen by the cache.
     */
    public static ConcurrentHashMap accessListeners(ImageCache cache) { return cache.listenersByKey; }
    public static LruCache accessTextCache(ImageCache cache) { return cache.textCache; }
    public static void accessEvict(ImageCache cache, String id) { cache.evict(id); }

    public float scaleFactor = 0;

    /**
     * Five size steps, each double the previous one, from 128 up to 2048.
     */
    public int tinySize = 128;
    public int smallSize = 256;
    public int mediumSize = 512;
    public int largeSize = 1024;
    public int hugeSize = 2048;


    /**
     * A copy-on-write set per key keeps a listener registered twice only once. Iterating it while
     * others register never throws ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<ImageListener>> listenersByKey = new ConcurrentHashMap<>();

    /**
     * Captures the cache, key and listener for one load in final fields, so each task instance
     * serves a single key.
     */
    public static class BitmapLoadTask extends BackgroundTask {
        public final ImageCache cache;
        public final String key;
        public final ImageListener listener;

        static {
            _5IWMJ7.classesInit0(597);
        }

        public BitmapLoadTask(ImageCache cache, String key, ImageListener listener) {
            this.cache = cache;
            this.key = key;
            this.listener = listener;
        }

        @Override
        public native void execute();
        /**
         * Pairs a load task with a Bitmap, so run can reach the task's key and listener through
         * the task field.
         */
        public static class ResultRunnable implements Runnable {
            public final BitmapLoadTask task;
            public final Bitmap bitmap;

            static {
                _5IWMJ7.classesInit0(751);
            }

            public ResultRunnable(BitmapLoadTask task, Bitmap bitmap) {
                this.task = task;
                this.bitmap = bitmap;
            }

            @Override
            public native void run();
        }
    }
    /**
     * Captures a cache, a key and a string value; all of its behavior is in the native run.
     */
    public static class DiskWriteTask implements Runnable {
        public final ImageCache cache;
        public final String key;
        public final String value;

        static {
            _5IWMJ7.classesInit0(195);
        }

        public DiskWriteTask(ImageCache cache, String key, String value) {
            this.cache = cache;
            this.key = key;
            this.value = value;
        }

        @Override
        public native void run();
    }

    /**
     * Same shape as DiskWriteTask but with a Bitmap payload.
     */
    public static class BitmapPutTask implements Runnable {
        public final ImageCache cache;
        public final String key;
        public final Bitmap bitmap;

        static {
            _5IWMJ7.classesInit0(174);
        }

        public BitmapPutTask(ImageCache cache, String key, Bitmap bitmap) {
            this.cache = cache;
            this.key = key;
            this.bitmap = bitmap;
        }

        @Override
        public native void run();
    }

    /**
     * OkHttp calls exactly one of these two methods per enqueued call, off the calling thread. The
     * captured cache, key and context give either method what it needs.
     */
    public static class DownloadCallback implements Callback {
        public final ImageCache cache;
        public final String key;
        public final Context context;

        static {
            _5IWMJ7.classesInit0(655);
        }

        public DownloadCallback(ImageCache cache, String key, Context context) {
            this.cache = cache;
            this.key = key;
            this.context = context;
        }

        @Override
        public native void onFailure(Call call, IOException ioe);
        @Override
        public native void onResponse(Call call, Response response);
    }
}
