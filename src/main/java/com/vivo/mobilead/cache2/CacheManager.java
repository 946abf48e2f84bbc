/*
 * Keeps a size- and age-limited cache of downloaded files in a LinkedHashMap keyed by the id that
 * RequestIdGenerator derives from each link, and persists it as an append-only text index in the
 * app cache directory. init replays that index into the map, creates the cache directory and trims
 * the cache. putCache moves a finished temp file into the cache location and records it, while
 * checkCache and validateCache report whether a usable file exists. Entry changes made by putCache
 * and trimCache are appended as lines, so later lines override earlier ones on replay. Every map
 * and index mutation runs while holding the shared static lock.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.RequestIdGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.util2.FileUtils2;

public class CacheManager {
    /**
     * A zero-length array used only as the monitor for all synchronized blocks in this class.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CacheManager instance = new CacheManager();

    /**
     * Byte limit for the summed sizes of unexpired entries; 3072000 is 3000 × 1024.
     */
    private long maxSize = 3072000;           // 3000 KB
    /**
     * Entry age limit in milliseconds: 3 × 24 × 3600 × 1000 = 259200000.
     */
    private long expireTime = 259200000;      // 3 days
    /**
     * Recomputed on every trimCache call and used only inside it.
     */
    private long totalSize;
    /**
     * Iteration follows first insertion, and re-putting an existing key keeps its position, so
     * trimCache evicts the entries first added to the cache before later ones.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    private CacheManager() {
        Map<String, CacheEntry> map = Collections.synchronizedMap(entries);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * 初始化缓存
     *
     * @param context
     */
    public void init(Context context) {
        // Sets a download concurrency of 10 on every init, which overrides any earlier
        // setConcurrentDownloads value.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (lock) {
            // Replays the index before trimming, so trimCache sees the persisted entries and can
            // delete expired files from earlier runs.
            loadIndex(context, entries);
            createCacheDir(context);
            trimCache(context);
        }
    }

    /**
     * Returns true when the entry is recorded. Returns false for a null context, empty link or
     * non-positive size, or when the temp file is missing or cannot be moved.
     */
    public boolean putCache(Context context, String link, long fileSize) {
        if (context == null || TextUtils.isEmpty(link) || fileSize <= 0) {
            return false;
        }

        String path = DownloadUtils.encodeName(link);
        String requestId = RequestIdGenerator.generate(link);
        // Built outside the lock; its time is taken now, before any trimming.
        CacheEntry entry = createEntry(path, requestId, fileSize);

        synchronized (lock) {
            // Trims first so that expired or oversize files are freed before another file is
            // added.
            trimCache(context);
            CacheEntry oldEntry = entries.get(requestId);
            if (oldEntry != null) {
                // A size mismatch means the cached file is stale. The old entry is logged with a
                // new state, its file is deleted, and then the fresh temp file replaces it.
                if (!isNearlyEqual(oldEntry.fileSize, fileSize)) {
                    oldEntry.state = ByteXorDecoder.decode(new byte[]{}, 103);
                    oldEntry.time = System.currentTimeMillis();
                    deleteCacheFile(context, path);
                    appendEntry(context, oldEntry);
                    if (!renameCacheFile(context, link)) {
                        // On a failed move the old entry stays in the map with its changed state,
                        // and its file is already deleted.
                        return false;
                    }
                    updateEntry(entry, ByteStringDecoder.decode(new byte[]{}, 11), requestId, context);
                } else {
                    // Sizes match within the tolerance, so only the state and time are refreshed
                    // and no file is moved.
                    updateEntry(entry, ByteXorDecoder.decode(new byte[]{}, 226), requestId, context);
                }
                return true;
            }
            // New link: if the move fails, neither the map nor the index is touched.
            if (!renameCacheFile(context, link)) {
                return false;
            }
            updateEntry(entry, ByteXorDecoder.decode(new byte[]{}, 123), requestId, context);
            return true;
        }
    }

    /**
     * 更新缓存到内存并写入索引文件
     *
     * @param cacheEntry
     * @param state
     * @param requestId
     * @param context
     */
    private void updateEntry(CacheEntry cacheEntry, String state, String requestId, Context context) {
        cacheEntry.state = state;
        // Keeps the map and the index in step. Because the map is updated before the append, a
        // failed index write still leaves the entry in memory.
        entries.put(requestId, cacheEntry);
        appendEntry(context, cacheEntry);
    }

    /**
     * Reads the map without taking the lock. Both checks must pass: an index entry whose size is
     * within the tolerance, and DownloadUtils' own confirmation of the downloaded file.
     */
    public boolean checkCache(Context context, String link, long fileSize) {
        String requestId = RequestIdGenerator.generate(link);
        CacheEntry entry = entries.get(requestId);
        boolean exist = entry != null && isNearlyEqual(entry.fileSize, fileSize);
        return exist && DownloadUtils.isDownloadedFile(context, link, fileSize);
    }

    public boolean validateCache(Context context, String link, long fileSize) {
        // Removes the file whenever it is missing or has a different size, so the caller can
        // download it again.
        boolean exist = DownloadUtils.isExistingFileOfSize(context, link, fileSize);
        if (!exist) {
            DownloadUtils.deleteFile(link);
        }
        return exist;
    }

    // Config

    public void setMaxSizeKb(int size) {
        // Input is in KB. For example, 500 gives 512000 bytes and -5 gives 1024 bytes, but 0 gives
        // 0, so every cache with more than one entry is trimmed down to one.
        maxSize = size < 0 ? 1024 : size * 1024L;
    }

    public void setExpireMinutes(int minutes) {
        // For example, 30 minutes gives 1800000 ms, and 0 or a negative value falls back to 60000
        // ms (one minute).
        expireTime = minutes <= 0 ? 60000 : minutes * 60 * 1000L;
    }

    public void setConcurrentDownloads(int maxAllowed) {
        // Clamped to the range 1..50: 0 becomes 1 and 80 becomes 50.
        int allowed = maxAllowed < 1 ? 1 : maxAllowed;
        if (allowed > 50) {
            allowed = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(allowed);
    }

    // Artifacts

    /**
     * 重命名缓存文件
     *
     * @param context
     * @param link
     * @return
     */
    private boolean renameCacheFile(Context context, String link) {
        // Returns false when the temp file does not exist, when the move fails or when any
        // exception is thrown. An empty path from a null context simply fails the exists check.
        boolean rename = false;
        try {
            File file = new File(getTempFilePath(context, link));
            File cacheFile = new File(getCacheFilePath(context, link));
            if (file.exists()) {
                rename = FileUtils2.moveFile(file, cacheFile);
            }
        } catch (Exception e) {
        }
        return rename;
    }

    /**
     * 删除缓存文件
     *
     * @param context
     * @param name
     * @return
     */
    private boolean deleteCacheFile(Context context, String name) {
        boolean delete = false;
        // Resolved through DownloadUtils.getRawFilePath rather than getCacheFilePath. A file that
        // is already absent makes delete return false.
        File file = new File(DownloadUtils.getRawFilePath(context, name));
        try {
            delete = file.delete();
        } catch (Exception e) {
        }
        return delete;
    }

    /**
     * 构建缓存
     *
     * @param md5Name
     * @param md5Link
     * @param fileSize
     * @return
     */
    private CacheEntry createEntry(String md5Name, String md5Link, long fileSize) {
        CacheEntry entry = new CacheEntry();
        entry.md5Name = md5Name;
        entry.md5Link = md5Link;
        entry.fileSize = fileSize;
        entry.time = System.currentTimeMillis();
        return entry;
    }

    /**
     * 获取临时文件地址
     * 默认使用md5值命名
     *
     * @param context
     * @param link
     * @return
     */
    private String getTempFilePath(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return "";
        }

        // Returns an empty string for a null context or empty link, which later leaves the file
        // check to fail.
        String path = context.getCacheDir() + ByteXorDecoder.decode(new byte[]{}, 77) + DownloadUtils.encodeName(link);
        return path;
    }

    /**
     * 获取缓存文件地址
     * 默认使用md5值命名
     *
     * @param context
     * @param link
     * @return
     */
    private String getCacheFilePath(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return "";
        }

        String path = context.getCacheDir() + ByteXorDecoder.decode(new byte[]{}, 180) + DownloadUtils.encodeName(link);
        // Below Android N (API 24) the cache file goes under external storage; if that lookup
        // throws, the internal cache-dir path computed above is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + ByteStringDecoder.decode(new byte[]{}, 26) + ByteXorDecoder.decode(new byte[]{}, 85) + DownloadUtils.encodeName(link);
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * 追加写入索引文件
     *
     * @param context
     * @param cacheEntry
     */
    private void appendEntry(Context context, CacheEntry cacheEntry) {
        if (context == null || cacheEntry == null) {
            return;
        }
        // Returns quietly for a null context or entry, or when the index cannot be created. Write
        // errors are swallowed, so a record can be lost without the caller knowing.
        File file = new File(getIndexFilePath(context));
        if (!ensureIndexFile(context)) {
            return;
        }

        // Field order here (state, md5Name, md5Link, fileSize, time) must match the indexes 0–4
        // that parseEntry assigns.
        String index = cacheEntry.state + ByteStringDecoder.decode(new byte[]{}, 47)
                + cacheEntry.md5Name + ByteXorDecoder.decode(new byte[]{}, 62)
                + cacheEntry.md5Link + ByteStringDecoder.decode(new byte[]{}, 98)
                + cacheEntry.fileSize + ByteXorDecoder.decode(new byte[]{}, 189)
                + cacheEntry.time;
        Writer writer = null;

        try {
            // Opened in append mode, so each call adds one terminated line and never rewrites
            // earlier records.
            writer = new FileWriter(file, true);
            writer.write(index + ByteStringDecoder.decode(new byte[]{}, 118));
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取索引文件地址
     *
     * @param context
     * @return
     */
    private String getIndexFilePath(@NonNull Context context) {
        return context.getCacheDir() + ByteStringDecoder.decode(new byte[]{}, 26) + ByteXorDecoder.decode(new byte[]{}, 85);
    }

    /**
     * 加载存量的索引文件部分信息
     *
     * @param context
     * @param entryMap
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entryMap) {
        if (context == null || entryMap == null) {
            return;
        }
        File file = new File(getIndexFilePath(context));
        if (!file.exists()) {
            ensureIndexFile(context);
            return;
        }

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            int lines = 0;
            while (true) {
                String line = br.readLine();
                // Stops at end of file, because readLine returns null and isEmpty treats it as
                // empty. It also stops at the first blank line, which skips any lines after it.
                if (TextUtils.isEmpty(line)) {
                    break;
                }

                lines++;
                CacheEntry entry = parseEntry(line);
                if (isValidEntry(entry)) {
                    // Each of the two states tested here removes the id; any other state inserts
                    // or replaces it. Replaying the lines in order therefore leaves the latest
                    // record for each id.
                    if (ByteStringDecoder.decode(new byte[]{}, 161).equals(entry.state)) {
                        entryMap.remove(entry.md5Link);
                    } else if (ByteStringDecoder.decode(new byte[]{}, 11).equals(entry.state)) {
                        entryMap.remove(entry.md5Link);
                    } else {
                        entryMap.put(entry.md5Link, entry);
                    }
                }
            }
            // After more than 500 lines, the index is deleted and rewritten with one line per live
            // entry, each relabelled with a single state. If the map is empty, the long file is
            // kept.
            if (lines > 500 && entryMap.size() > 0) {
                // 索引文件过长时删除并重建，再写入当前的缓存记录
                if (file.delete() && ensureIndexFile(context)) {
                    Set<String> keys = entryMap.keySet();
                    for (String key : keys) {
                        CacheEntry newEntry = entryMap.get(key);
                        if (newEntry != null) {
                            newEntry.state = ByteXorDecoder.decode(new byte[]{}, 56);
                            appendEntry(context, newEntry);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 确认索引文件
     *
     * @param context
     * @return
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) {
            return false;
        }

        String path = getIndexFilePath(context);
        File file = new File(path);
        // Returns true for an existing file, otherwise the result of createNewFile; an I/O failure
        // gives false.
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断缓存是否有效
     *
     * @param entry
     * @return
     */
    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        // Rejects lines with a missing field or a size or time that failed to parse, since those
        // stay at zero.
        return !TextUtils.isEmpty(entry.state)
                && !TextUtils.isEmpty(entry.md5Name)
                && !TextUtils.isEmpty(entry.md5Link)
                && entry.fileSize > 0
                && entry.time > 0;
    }

    /**
     * 解析缓存索引
     *
     * @param line
     * @return
     */
    private CacheEntry parseEntry(String line) {
        // Fields beyond the fifth are ignored. Empty fields are skipped, so they keep their
        // defaults and later fail isValidEntry.
        String[] result = line.split(ByteXorDecoder.decode(new byte[]{}, 89));
        CacheEntry entry = null;
        if (result != null) {
            entry = new CacheEntry();
            for (int i = 0; i < result.length; i++) {
                String var = result[i];
                if (TextUtils.isEmpty(var)) {
                    continue;
                }

                if (i == 0) {
                    entry.state = var;
                } else if (i == 1) {
                    entry.md5Name = var;
                } else if (i == 2) {
                    entry.md5Link = var;
                } else if (i == 3) {
                    try {
                        entry.fileSize = Long.parseLong(var);
                    } catch (Exception e) {
                    }
                } else if (i == 4) {
                    try {
                        entry.time = Long.parseLong(var);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return entry;
    }

    /**
     * 整理缓存
     *
     * @param context
     */
    private void trimCache(Context context) {
        // Pass one drops each expired entry whose file deletion succeeds, and sums the sizes of
        // the entries that have not expired. An expired entry whose file cannot be deleted is
        // neither removed nor counted.
        if (entries == null || entries.size() == 0) {
            return;
        }

        totalSize = 0;
        Iterator<String> keyIterator = entries.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                if (System.currentTimeMillis() - entry.time > expireTime) {
                    boolean success = deleteCacheFile(context, entry.md5Name);
                    if (success) {
                        entry.state = ByteXorDecoder.decode(new byte[]{}, 2);
                        entry.time = System.currentTimeMillis();
                        appendEntry(context, entry);
                        keyIterator.remove();
                    }
                } else {
                    totalSize += entry.fileSize;
                }
            }
        }

        int size = entries.size();
        // Pass two deletes files in map order until the total fits or one entry remains. For
        // example, with a limit of 3072000 and entries of 2000000, 1500000 and 500000 bytes, the
        // total is 4000000, so the first entry is deleted and the loop stops at 2000000.
        if (totalSize > maxSize && size > 1) {
            Set<Map.Entry<String, CacheEntry>> set = entries.entrySet();
            Iterator<Map.Entry<String, CacheEntry>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, CacheEntry> entry = it.next();
                CacheEntry value = entry.getValue();
                if (value == null) {
                    continue;
                }
                boolean success = deleteCacheFile(context, value.md5Name);
                if (!success) {
                    // An entry whose file cannot be deleted stays and still counts toward the
                    // total, so the loop moves on to the next entry.
                    continue;
                }
                it.remove();
                size--;

                value.time = System.currentTimeMillis();
                value.state = ByteXorDecoder.decode(new byte[]{}, 166);
                appendEntry(context, value);

                totalSize -= value.fileSize;
                if (totalSize > maxSize && size != 1) {
                    continue;
                }
                break;
            }

        } else {
            // Within the limit, or with a single entry left, the running total is reset.
            totalSize = 0;
        }
    }

    // 两个文件大小相差不足10时视为相同
    private boolean isNearlyEqual(long remote, long local) {
        // Bounds are strict. For example, with a local size of 1000, a remote size of 1009 matches
        // but 1010 does not.
        return remote > local - 10 && remote < local + 10;
    }

    private boolean createCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        String path = context.getCacheDir() + ByteXorDecoder.decode(new byte[]{}, 88);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Cleared first, so if the external-storage lookup throws, no directory is created at
            // all.
            path = "";
            try {
                path = Environment.getExternalStorageDirectory().getPath() + ByteStringDecoder.decode(new byte[]{}, 64) + ByteStringDecoder.decode(new byte[]{}, 47);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                // mkdirs returns false when the directory already exists, so false does not always
                // mean failure; init ignores the result.
                result = file.mkdirs();
            } catch (Exception e) {
            }
        }
        return result;
    }
}
