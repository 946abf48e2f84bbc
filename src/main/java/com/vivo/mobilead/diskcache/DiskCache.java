/*
 * Downloads files by URL into one folder, names each by a value generated from its key, and serves
 * them while they are fresh. store works on a TaskRunner thread: it answers from getEntry when a
 * fresh copy exists, and otherwise streams the URL into a .tmp file, renames it into place, trims
 * the folder and reports to the listener. trimToSize deletes the least recently modified files
 * first until the folder fits maxSize. getEntry deletes a file that has expired when it is looked
 * up.
 */
package com.vivo.mobilead.diskcache;

import android.content.Context;

import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.RequestIdGenerator;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files fetched by key (their URL) into one folder, dropped when older than the expiry time
 * and, oldest first, when the folder grows beyond the maximum size.
 */
public class DiskCache {
    private final File cacheDir;
    private final long maxSize;
    private final long expireMillis;

    private DiskCache(Builder builder) {
        this.cacheDir = builder.cacheDir;
        this.maxSize = builder.maxSize;
        // Converts days to milliseconds: 7 days is 7 × 86,400,000 = 604,800,000 ms. The default 0
        // turns expiry off, because isExpired needs a positive value.
        this.expireMillis = builder.expireDays * 24L * 60 * 60 * 1000;
        cacheDir.mkdirs();
    }

    private File fileOf(String key) {
        return new File(cacheDir, RequestIdGenerator.generate(key));
    }

    private boolean isExpired(File file) {
        return expireMillis > 0 && System.currentTimeMillis() - file.lastModified() > expireMillis;
    }

    public CacheEntry getEntry(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        // An expired file is deleted on lookup, so the next store downloads it again.
        if (isExpired(file)) {
            file.delete();
            return null;
        }
        return new CacheEntry(key, file.length(), URLConnection.guessContentTypeFromName(key), file.lastModified());
    }

    public String getPath(String key, boolean createDir) {
        if (createDir) {
            cacheDir.mkdirs();
        }
        return fileOf(key).getAbsolutePath();
    }

    // Fetches key into the cache unless a fresh copy is there, then tells the listener.
    public void store(final String key, final CacheListener listener) {
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                CacheEntry entry = getEntry(key);
                if (entry != null) {
                    listener.onCached(key, entry);
                    return;
                }
                File file = fileOf(key);
                // Writing to a side file keeps a half-downloaded file from being served by
                // getEntry; only a complete download is renamed to the key's name.
                File temp = new File(file.getPath() + ".tmp");
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    connection = (HttpURLConnection) new URL(key).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    in = connection.getInputStream();
                    out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    // Closed before the rename, so the renamed file holds every written byte.
                    out.close();
                    if (!temp.renameTo(file)) {
                        throw new java.io.IOException(file.getPath());
                    }
                    trimToSize();
                    listener.onCached(key, new CacheEntry(key, file.length(), connection.getContentType(), file.lastModified()));
                } catch (Exception e) {
                    // Any failure from connecting through renaming removes the partial file and
                    // reports the exception instead of onCached.
                    temp.delete();
                    listener.onError(key, e);
                } finally {
                    IoUtils.closeQuietly(in, out);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void trimToSize() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Sorted by modification time, oldest first, so eviction starts with the least recently
        // written file.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // With files of 30, 50 and 40 MiB (oldest first) and the default 100 MiB limit, the total
        // is 120 MiB; deleting the 30 MiB file leaves 90 MiB and the loop stops.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public void remove(String key) {
        fileOf(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static class Builder {
        private File cacheDir;
        private long maxSize = 100L * 1024 * 1024;
        /**
         * 0 days means files never expire.
         */
        private long expireDays = 0;

        public Builder(Context context) {
            // The default folder is "diskcache" under the app's cache directory; setCacheDir can
            // replace it before build creates it.
            this.cacheDir = new File(context.getCacheDir(), "diskcache");
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setExpireTime(long expireDays) {
            this.expireDays = expireDays;
            return this;
        }

        public DiskCache build() {
            return new DiskCache(this);
        }
    }
}
