/*
 * Keeps downloaded ad media on disk in three size-bounded DiskLruCache stores, for images, videos
 * and other resources, plus an in-memory LRU index that maps hashed URLs to directories of
 * unpacked material files. Callers pass URLs, and hashKey turns each one into the entry or
 * directory name, so writers and readers agree only because both go through it. init has to run
 * first; until then the store fields are null and the image readers log and return null, 1, -1 or
 * false. Readers open a Snapshot and close it in finally, and writers stream into an Editor
 * through writeEntry and then commit.
 */
package com.vivo.mobilead.cache3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.BitmapLoadCallback;
import com.vivo.mobilead.util.BitmapLoadTask;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * One shared instance is reached through getInstance, and its stores are filled in by init.
 */
public class DiskCache {

    /**
     * Hands back the instance the holder class built when it was loaded, so every caller shares
     * the same store fields.
     */
    public static DiskCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates the instance once, on first use of this nested class, without
     * explicit locking.
     */
    public static class InstanceHolder {
        private static final DiskCache instance = new DiskCache();

        public static DiskCache getInstance() {
            return instance;
        }
    }

    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, 189);

    /**
     * Stays null until init opens it, and also stays null if opening fails.
     */
    private DiskLruCache imageCache;
    private DiskLruCache videoCache;
    private DiskLruCache resourceCache;
    /**
     * Parent directory of the unpacked material directories; it is set only when the type 4 store
     * opens.
     */
    private File cacheDir;
    /**
     * Maps a hashed key to the absolute path of a directory under cacheDir. LruCache counts one
     * unit per entry by default, so the 50 passed in init limits it to 50 directories.
     */
    private LruCache<String, String> pathIndex;

    private DiskCache() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Sizes are in bytes for the disk stores, so 20 * 1024 * 1024 = 20971520 for images and
        // 10485760 for video and resources. For the index the size is an entry count. Each call
        // catches its own failure, so one store can stay null while the others open.
        openCache(1, context, ByteXorDecoder.decode(new byte[]{}, 236), 1,
                1, 20 * 1024 * 1024);
        openCache(2, context, ByteStringDecoder.decode(new byte[]{}, 46), 1,
                1, 10 * 1024 * 1024);
        openCache(3, context, ByteStringDecoder.decode(new byte[]{}, 33),
                1, 1, 10 * 1024 * 1024);
        openCache(4, context,
                ByteXorDecoder.decode(new byte[]{}, 118), 1, 1, 50);

    }

    // type: 1 图片, 2 视频, 3 资源, 4 物料文件路径索引
    private void openCache(int type, Context context, String dirName, int appVersion,
                           int valueCount, long maxSize) {
        // The directory name is appended to the cache path with no separator added here, so
        // dirName has to supply its own.
        String path = context.getCacheDir().getAbsolutePath() + dirName;
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            // mkdir creates only the last path level; the exists check below skips the store when
            // creation did not succeed.
            cacheDir.mkdir();
        }
        if (cacheDir.exists()) {
            try {
                if (type == 1) {
                    imageCache = DiskLruCache.open(cacheDir, appVersion, valueCount, maxSize);
                } else if (type == 2) {
                    videoCache = DiskLruCache.open(cacheDir, appVersion, valueCount, maxSize);
                } else if (type == 3) {
                    resourceCache = DiskLruCache.open(cacheDir, appVersion, valueCount, maxSize);
                } else if (type == 4) {
                    this.cacheDir = cacheDir;
                    // The first callback argument is true only for evictions caused by the size
                    // limit. Replacing or removing a key therefore logs but keeps the old
                    // directory on disk.
                    pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.d(getTag(), key + ByteStringDecoder.decode(new byte[]{}, 122)+ oldValue + ByteXorDecoder.decode(new byte[]{}, 230) + newValue);
                            if (evicted) {
                                FileUtils2.deleteInBackground(oldValue);
                            }
                        }
                    };
                    // The index is rebuilt from directory names on each init, so those names must
                    // be the hashed keys that saveToPathIndex uses. With more than 50 directories,
                    // each extra put evicts the least recently used entry and deletes it: 60
                    // directories leave 50, and 10 are removed in the background.
                    File[] files = cacheDir.listFiles();
                    for (File file : files) {
                        pathIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 48) + e.getMessage());
            } catch (Exception ex) {
                LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 76) + ex.getMessage());
            }
        }
    }

    /**
     * 获取tag
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 保存视频到缓存
     */
    public boolean saveToVideoCache(String key, InputStream is) {
        // All three save methods hash the key and copy the stream through writeEntry, which
        // reports whether the entry was committed.
        return writeEntry(videoCache, key, is);
    }


    /**
     * 保存图片到缓存
     */
    public boolean saveToImageCache(String key, InputStream is) {
        return writeEntry(imageCache, key, is);
    }

    /**
     * 保存资源到缓存
     */
    public boolean saveToResourceCache(String key, InputStream is) {
        return writeEntry(resourceCache, key, is);
    }

    /**
     * 物料文件存储路径
     */
    public boolean saveToPathIndex(String key, InputStream is) {
        // A key that is already indexed returns true without reading the stream, and the caller
        // still owns it. The path is put in the index only after unzip succeeds, so a failed
        // unpack never becomes visible to getPath. Any exception, such as init not having run,
        // yields false.
        try {
            String hashKey = hashKey(key);
            if (!TextUtils.isEmpty(pathIndex.get(hashKey))) {
                return true;
            }
            String path = cacheDir.getAbsolutePath().concat(File.separator).concat(hashKey);
            boolean result = FileUtils2.unzip(path, is);
            if (!result) return false;
            pathIndex.put(hashKey, path);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据url 获取目录
     * @param key  url
     * @return file
     */
    public File getFile(String key) {
        try {
            String hashKey = hashKey(key);
            // Reads the file of value 0 for the image entry straight from the store without
            // opening a Snapshot.
            return imageCache.getFile(hashKey, 0);
        } catch (Exception e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 57) + e.getMessage());
        } finally {
            DiskLruCache.closeSnapshot(null);
        }
        return null;
    }

    /**
     * 根据url，获取目录地址
     * @param key  url
     * @return file path
     */
    public String getPath(String key) {
        // The index is checked first. Failing that, a directory that exists on disk under the
        // hashed name is re-registered, so later lookups hit the index. A miss gives an empty
        // string, not null.
        String hashKey = hashKey(key);
        String path = pathIndex.get(hashKey);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        path = cacheDir.getAbsolutePath().concat(File.separator).concat(hashKey);
        File root = new File(path);
        if (root.exists()) {
            path = root.getAbsolutePath();
            pathIndex.put(hashKey, path);
            return path;
        }
        return "";
    }

    /**
     * 对url取摘要作为缓存key，失败时使用hashCode
     */
    public String hashKey(String key) {
        // An empty or null key maps to an empty string, which containsEntry treats as not cached.
        // The digest depends on the platform default charset used by getBytes. On any failure the
        // decimal hashCode is used instead; for example, "abc" gives 96354, which is the key
        // "96354".
        if (TextUtils.isEmpty(key))
            return "";
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance(ByteXorDecoder.decode(new byte[]{}, 89));
            mDigest.update(key.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * 将数组转换成16进制字符串
     */
    private String bytesToHex(byte[] bytes) {
        // Each byte becomes two lowercase hex digits, so the output is twice the byte count. For
        // example, 0x0A masks to 10, which gives "a" and is padded to "0a", and byte -1 masks to
        // 255, which gives "ff".
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 获取视频缓存地址
     */
    public String getVideoCachePath(Context context, String url) {
        // The path is built by hand around the hash key instead of being asked from videoCache.
        // Its fixed pieces must therefore match the video directory passed to init and the file
        // name the store uses for value 0. An uncached URL gives an empty string.
        if (this.isVideoCached(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + ByteStringDecoder.decode(new byte[]{}, 186) + ByteXorDecoder.decode(new byte[]{}, 71) + hashKey(url) + ByteXorDecoder.decode(new byte[]{}, 149);
            } catch (Exception e) {
                LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 55) + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * 获取资源文件缓存地址
     */
    public String getResourceCachePath(Context context, String url) {
        // Same hand-built path as getVideoCachePath, but for the resource store; it must match
        // that store's directory and file naming.
        if (this.isResourceCached(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + ByteXorDecoder.decode(new byte[]{}, 140) + ByteXorDecoder.decode(new byte[]{}, 42) + hashKey(url) + ByteStringDecoder.decode(new byte[]{}, 236);
            } catch (Exception e) {
                LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 240) + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * 判断key是否有缓存，只判断缓存文件snapshot是否存在,文件是否为空或已损坏此处不判断
     */
    public boolean containsEntry(DiskLruCache cache, String key) {
        // An empty key or an unopened store gives false before any disk access.
        if (TextUtils.isEmpty(key)) return false;
        if (cache == null) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 52));
            return false;
        }
        String hashKey;
        DiskLruCache.Snapshot snapshot = null;
        try {
            hashKey = hashKey(key);
            if (TextUtils.isEmpty(hashKey)) return false;
            // get returns a snapshot only for a committed, readable entry; entries still being
            // written count as absent.
            snapshot = cache.get(hashKey);
            if (snapshot == null) {
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 83) + e.getMessage());
            return false;
        } catch (Exception e) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 194) + e.getMessage());
            return false;
        } finally {
            // The snapshot is closed even on the early return so the check leaves no entry files
            // open.
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 53) + e.getMessage());
                }
            }
        }
    }

    /**
     * 判断视频url是否有缓存
     */
    public boolean isVideoCached(String key) {
        return containsEntry(videoCache, key);
    }

    /**
     * 判断图片url是否有缓存
     */
    public boolean isImageCached(String key) {
        return containsEntry(imageCache, key);
    }

    /**
     * 过滤未缓存的图片url
     */
    public ArrayList<String> filterUncached(ArrayList<String> keys) {
        // Null or empty input gives null, not an empty list. Otherwise input order and duplicates
        // are kept, and only image-store misses are returned.
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        ArrayList<String> uncached = new ArrayList<>();
        for (String key : keys) {
            if (!isImageCached(key)) {
                uncached.add(key);
            }
        }
        return uncached;
    }

    /**
     * 判断资源url是否有缓存
     */
    public boolean isResourceCached(String key) {
        return containsEntry(resourceCache, key);
    }

    /**
     * 从缓存中同步读取图片
     *
     * @param key url
     * @return Bitmap
     */
    public Bitmap getBitmap(String key) {
        // A null result means either no entry or data the decoder could not turn into a bitmap.
        if (TextUtils.isEmpty(key)) return null;
        if (imageCache == null) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 201));
            return null;
        }
        Bitmap bitmap = null;
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        try {
            String hashKey = hashKey(key);
            snapshot = imageCache.get(hashKey);
            if (snapshot == null) {
                bitmap = null;
            } else {
                is = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 121) + e.getMessage());
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 77) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 44) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取抽样大小
     *
     * @param key    url
     */
    public int calcSampleSize(String key, float width, float height) {
        // A zero for one side leaves that side unconstrained, and zero for both skips the work.
        if (TextUtils.isEmpty(key) || (width == 0 && height == 0)) return 1;
        if (imageCache == null) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 3));
            return 1;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        try {
            String hashKey = hashKey(key);
            snapshot = imageCache.get(hashKey);
            if (snapshot != null) {
                is = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image header into outWidth and outHeight,
                // without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                // Float division, floored, for each side; the smaller ratio wins so neither side
                // drops below its target. A 1080x1920 image at 300x500 gives floor(3.6)=3 and
                // floor(3.84)=3, so the result is 3. A target of 1200 wide gives a ratio of 0, so
                // the result falls through to 1.
                int ratioWidth = (width == 0) ? 1 : (int) Math.floor(options.outWidth / width);
                int ratioHeight = (height == 0) ? 1 : (int) Math.floor(options.outHeight / height);
                int sampleSize = Math.min(ratioWidth, ratioHeight);
                if (sampleSize > 1) return sampleSize;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 210) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 184) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 172) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * 从缓存中同步读取bitmap 按采样大小压缩
     *
     * @param key              url
     * @param outSampleSize    压缩倍数
     * @return Bitmap
     */
    public Bitmap getSampledBitmap(String key, int outSampleSize) {
        // A sample size of 1 or less decodes at full size. Any failure returns null, while the
        // finally block still closes the stream and snapshot.
        if (TextUtils.isEmpty(key)) return null;
        if (imageCache == null) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 192));
            return null;
        }
        Bitmap bitmap = null;
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        try {
            String hashKey = hashKey(key);
            snapshot = imageCache.get(hashKey);
            if (snapshot != null) {
                if (outSampleSize > 1) {
                    is = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // inSampleSize n asks the decoder for about 1/n of each dimension, so 2 gives
                    // a quarter of the pixels.
                    options.inSampleSize = outSampleSize;
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                } else {
                    is = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(is);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 244) + e.getMessage());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 152) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 19) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * 从缓存读取bitmap的字节数组
     */
    public byte[] readBytes(String key) {
        // The byte buffer is sized to the stored length of value 0, and reading continues until
        // read returns 0 or less. A zero-length entry therefore returns an empty array. Any
        // exception is logged and gives null.
        String hashKey;
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            hashKey = hashKey(key);
            snapshot = imageCache.get(hashKey);
            is = snapshot.getInputStream(0);
            if (is != null) {
                bos = new ByteArrayOutputStream();
                int length = (int) snapshot.getLength(0);
                byte[] w = new byte[length];
                is.mark(length);
                int len = 0;
                while ((len = is.read(w, 0, length)) > 0) {
                    bos.write(w, 0, len);
                }
                bos.flush();
                return bos.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 133) + e.getMessage());
        } finally {
            // Closes the snapshot first, then the byte stream and the entry stream, each guarded
            // so one failure does not skip the rest.
            DiskLruCache.closeSnapshot(snapshot);
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 43) + e.getMessage());
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 49) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 从缓存中同步读取图片的长高
     *
     * @param key url
     * @return 宽高数组
     */
    public int[] getImageSize(String key) {
        // Decodes only the header and returns {width, height}. A missing entry or an exception
        // gives null.
        if (TextUtils.isEmpty(key)) return null;
        if (imageCache == null) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 183));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        try {
            String hashKey = hashKey(key);
            snapshot = imageCache.get(hashKey);
            if (snapshot == null) {
                return null;
            } else {
                is = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                return new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 58) + e.getMessage());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 114) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 45) + e.getMessage());
                }
            }
        }
    }

    /**
     * 获取图片长度
     */
    public int getLength(String key) {
        // -1 means empty key, store not open, no entry, no stream, or a failure.
        if (TextUtils.isEmpty(key)) return -1;
        int length = -1;
        DiskLruCache.Snapshot snapshot = null;
        InputStream stream = null;
        try {
            if (imageCache == null) {
                return length;
            }
            snapshot = imageCache.get(hashKey(key));
            if (snapshot == null) return length;
            stream = snapshot.getInputStream(0);
            if (stream == null) return length;
            // For a freshly opened entry stream, available gives the bytes remaining, which here
            // is the stored size of value 0.
            length = stream.available();
        } catch (Exception e) {
            LogUtil.e(TAG, ByteXorDecoder.decode(new byte[]{}, 174) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(stream, snapshot);
            } catch (Exception e) {
                LogUtil.e(TAG, ByteXorDecoder.decode(new byte[]{}, 121) + e.getMessage());
            }
        }
        return length;
    }

    /**
     * 根据url异步加载bitmap 加载的图片采样大小为原始的outSampleSize之一
     *
     * @param url            url
     * @param outSampleSize  压缩倍数
     * @param callback       完成加载后的回调
     */
    public void loadAsync(String url, int outSampleSize, BitmapLoadCallback callback) {
        // When the URL is empty or the store is not open and a callback is given, it is told null
        // right away and no task runs.
        if (TextUtils.isEmpty(url) || imageCache == null) {
            if (callback != null) {
                callback.onBitmapLoaded(url, null);
                return;
            }
        }
        // The decode happens on a TaskRunner thread inside BitmapLoadTask, so the callback is not
        // invoked on the calling thread from here.
        TaskRunner.execute(new BitmapLoadTask(url, outSampleSize, callback));
    }

    /**
     * 根据url异步获取bitmap 加载的图片采样大小为原始的outSampleSize之一
     *
     * @param url            url
     * @param outSampleSize  压缩倍数
     * @param callback       完成加载后的回调
     */
    public void fetchAsync(String url, int outSampleSize, BitmapLoadCallback callback) {
        if (TextUtils.isEmpty(url) || imageCache == null) {
            if (callback != null) {
                callback.onBitmapLoaded(url, null);
            }
        }
        // Schedules a BitmapLoadTask through TaskRunner, which does the loading off the calling
        // thread.
        TaskRunner.execute(new BitmapLoadTask(url, outSampleSize, callback));
    }


    /**
     * 将一个流同步写入到缓存文件
     */
    public boolean writeEntry(DiskLruCache cache, String key, InputStream is) {
        // An unopened store gives false before the key is hashed.
        if (cache == null) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 83));
            return false;
        }
        String hashKey = hashKey(key);
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        boolean success = false;
        try {
            // edit can return null when the entry is already being edited. In that case nothing is
            // written, false is returned, and the store is still flushed.
            editor = cache.edit(hashKey);
            if (editor != null) {
                os = editor.newOutputStream(0);
                outputStream = new BufferedOutputStream(os, 8192);
                inputStream = new BufferedInputStream(is, 8192);
                int c;
                // Copies one byte at a time, with both sides buffered in 8 KB blocks to limit
                // system calls.
                while ((c = inputStream.read()) != -1) {
                    outputStream.write(c);
                }
                outputStream.flush();
                // Commit publishes the new file for readers. success is set only after it, so a
                // partial copy never reports true.
                editor.commit();
                success = true;
            }
            // Flushes the store's own bookkeeping, and this runs whether or not an editor was
            // obtained.
            cache.flush();
        } catch (IOException e) {
            LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 207) + e.getMessage());
            if (editor != null) {
                try {
                    // Aborting discards the partly written value, so readers keep seeing the
                    // previous entry or none.
                    editor.abort();
                } catch (Exception ex) {
                    LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 247) + e.getMessage());
                }
            }
        } catch (Exception e1) {
            LogUtil.d(TAG, ByteStringDecoder.decode(new byte[]{}, 251) + e1.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(outputStream);
                // Closing the buffered input stream also closes the caller's stream, so callers
                // must not reuse it after any save.
                IoUtils.closeQuietly(inputStream);
            } catch (Exception ex2) {
                LogUtil.d(TAG, ByteXorDecoder.decode(new byte[]{}, 39) + ex2.getMessage());
            }
        }
        return success;
    }

}
