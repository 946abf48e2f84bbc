/*
 * Holds one shared, thread-safe map of download tasks keyed by their download URL.
 */
package com.vivo.mobilead.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app download tasks by their download URL.
 */
public class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();
    private final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    public void removeTask(String downloadUrl) {
        // A null URL is skipped because ConcurrentHashMap throws on a null key; removing a URL
        // that has no task does nothing.
        if (downloadUrl != null) {
            tasks.remove(downloadUrl);
        }
    }
}
