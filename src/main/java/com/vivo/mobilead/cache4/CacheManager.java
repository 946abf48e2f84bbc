/*
 * Keeps one process-wide disk cache: the first call to init picks a cache directory from the
 * Android version, storage permissions and a config switch, builds the DiskCache with optional
 * size and expiry limits, and stores it in static fields. Every access method then forwards to
 * that cache and quietly does nothing, or returns null or an empty string, while it has not been
 * built. State is static, so every CacheManager reference sees the same cache, and init must run
 * before entries can be stored, read or removed.
 */
package com.vivo.mobilead.cache4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.diskcache.CacheEntry;
import com.vivo.mobilead.diskcache.CacheListener;
import com.vivo.mobilead.diskcache.DiskCache;
import com.vivo.mobilead.util.ConfigManager;

import java.io.File;

import app.codec.ByteXorDecoder;

/**
 * 磁盘缓存管理器（基于 DiskCache）
 * 负责创建缓存目录、初始化 DiskCache，并提供缓存访问接口。
 */
public class CacheManager {

    /**
     * Delegates to Holder, so the instance is created only when Holder is first loaded, by the
     * JVM's class initialization.
     */
    public static CacheManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 单例持有器：延迟加载并保证 CacheManager 初始化线程安全
     */
    public static class Holder {
        private final static CacheManager INSTANCE = new CacheManager();

        public static CacheManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    /**
     * 获取缓存实例，未初始化时返回 null
     */
    public static DiskCache getCache() {
        // Checks the static flag rather than the field, so it answers null before init even though
        // the field is also still null then.
        if (!initialized) {
            return null;
        } else {
            return diskCache;
        }
    }

    /**
     * Static and shared by every caller; init sets the flag before the cache is built.
     */
    private static boolean initialized = false;
    private static DiskCache diskCache;

    public void remove(String str) {
        // A null or empty key, or a call made before init, is ignored without error.
        if (diskCache != null && !TextUtils.isEmpty(str)) {
            diskCache.remove(str);
        }
    }

    /**
     * 初始化缓存目录、大小与过期策略；若已初始化则忽略
     */
    public synchronized void init(Context context, int maxSize, int expireDays) {
        // Only the first call's sizes take effect; a later init(ctx, 500, 3) after init(ctx, 100,
        // 7) changes nothing.
        if (!initialized) {
            initialized = true;

            context.getApplicationContext();
            diskCache = buildCache(context, maxSize, expireDays);
        }
    }

    /**
     * 获取缓存实体
     *
     * @param key 缓存 key
     * @return CacheEntry，未初始化时为 null
     */
    public CacheEntry getEntry(String key) {
        if (diskCache != null) {
            return diskCache.getEntry(key);
        }
        return null;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        if (diskCache != null) {
            diskCache.clear();
        }
    }

    /**
     * 构建 DiskCache 实例；大小与过期参数仅在大于 0 时设置
     *
     * @param context 上下文
     * @param maxSize 最大缓存容量
     * @param expireDays 缓存过期时间
     * @return DiskCache
     */
    private static DiskCache buildCache(Context context, int maxSize, int expireDays) {
        DiskCache.Builder builder = new DiskCache.Builder(context)
                .setCacheDir(resolveCacheDir(context));
        // Zero or negative values leave the builder's own defaults, for example init(ctx, 0, 7)
        // sets only the expiry.
        if (maxSize > 0) {
            builder.setMaxSize(maxSize);
        }
        if (expireDays > 0) {
            builder.setExpireTime((long) expireDays);
        }

        return builder.build();
    }

    /**
     * 将 key 与回调交给缓存处理；缓存未初始化或回调为空时忽略
     */
    public void store(String key, CacheListener listener) {
        // Only the cache state and the listener are checked here; the key is passed through as
        // given.
        if (diskCache != null && listener != null) {
            diskCache.store(key, listener);
        }
    }

    /**
     * 根据权限和配置确定磁盘缓存根目录：允许时使用外部缓存目录，否则或出错时使用内部缓存目录。
     *
     * @param context 应用上下文
     * @return 缓存目录
     */
    @SuppressWarnings("deprecation")
    private static File resolveCacheDir(Context context) {
        int version = Build.VERSION.SDK_INT;

        boolean tempExternal = false;
        // Below API 23 storage access is assumed without any runtime check; from 23 on, both
        // requested permissions must be granted.
        if (version < 23) {
            tempExternal = true;
        } else {
            tempExternal = context.checkSelfPermission(ByteXorDecoder.decode(new byte[]{
            },167)) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(
                    ByteXorDecoder.decode(new byte[]{
                    },124)) == PackageManager.PERMISSION_GRANTED;
        }

        boolean hasPermission = false;
        // From API 30 the runtime permission result is discarded and only all-files access
        // decides; for example both permissions granted on API 31 without that access gives false.
        if (version >= 30) {
            hasPermission = Environment.isExternalStorageManager();
        } else {
            hasPermission = tempExternal;
        }

        // External storage also needs the remote config switch; either condition failing selects
        // the internal cache dir.
        boolean available = hasPermission && ConfigManager.getInstance().isExternalCacheEnabled();

        File file = null;
        try {
            if (available) {
                file = new File(context.getExternalCacheDir(), ByteXorDecoder.decode(new byte[]{
                },43));
            } else {
                file = new File(context.getCacheDir(), ByteXorDecoder.decode(new byte[]{
                },38));
            }
        } catch (Exception e) {
            file = new File(context.getCacheDir(),
                    ByteXorDecoder.decode(new byte[]{
                    },116));
        }
        return file;
    }

    /**
     * 根据缓存 key 获取缓存文件路径，缓存未初始化时返回空串。
     *
     * @param key 缓存 key
     * @return 路径或空串
     */
    public String getPath(String key) {
        if (diskCache != null) {
            // Empty string rather than null before init, so callers can use the result without a
            // null check.
            return diskCache.getPath(key, true);
        }
        return "";
    }

}
