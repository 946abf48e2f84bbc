/*
 * Stand-in for the ad SDK maker's download manager library (see Downloads): keeps the
 * downloads in memory and runs each on the library's thread pool (dm.thread.ThreadManager),
 * after the captive-portal check (dm.config.PortalChecker) when the config asks for it.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.config.ConfigLoader;
import com.vivo.ic.dm.config.PortalChecker;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private volatile DownloadConfig config;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(DownloadConfig config) {
        this.config = config;
        ConfigLoader.getInstance().init(BaseLib.getContext());
        new File(config.downloadDir).mkdirs();
    }

    public boolean isInit() {
        return config != null;
    }

    // Adds a download of the values' URI, saved under their file name hint; -1 without a URI.
    public long start(ContentValues values) {
        String uri = values.getAsString(Downloads.Impl.COLUMN_URI);
        if (config == null || TextUtils.isEmpty(uri)) {
            return -1;
        }
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        long id = nextId.getAndIncrement();
        String name = TextUtils.isEmpty(hint) ? String.valueOf(id) : hint;
        DownloadInfo info = new DownloadInfo(id, uri, new File(config.downloadDir, name).getPath(), hint);
        downloads.put(id, info);
        if (config.autoStartDownload) {
            run(info);
        } else {
            info.status = Downloads.Impl.STATUS_PAUSED_BY_APP;
        }
        return id;
    }

    // The downloads of the given URIs (all of them without any); the selection is the library's SQL, not read here.
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (selectionArgs == null || selectionArgs.length == 0) {
                result.add(info);
                continue;
            }
            for (String arg : selectionArgs) {
                if (info.getUri().equals(arg)) {
                    result.add(info);
                    break;
                }
            }
        }
        return result;
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && Downloads.Impl.isDownloading(info.status)) {
            info.status = Downloads.Impl.STATUS_PAUSED_BY_APP;
        }
    }

    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && Downloads.Impl.isStatusPause(info.status)) {
            run(info);
        }
    }

    public void cancel(long id) {
        DownloadInfo info = downloads.remove(id);
        if (info != null) {
            new File(info.getFileName()).delete();
        }
    }

    private void run(final DownloadInfo info) {
        info.status = Downloads.Impl.STATUS_PENDING;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                transfer(info);
                info.lastMod = System.currentTimeMillis();
                if (config.dataReportListener != null) {
                    config.dataReportListener.onReport(info, info.status);
                }
            }
        });
    }

    private void transfer(DownloadInfo info) {
        if (config.detect && !PortalChecker.getInstance().checkAndWait(BaseLib.getContext())) {
            info.status = Downloads.Impl.STATUS_WAITING_FOR_NETWORK;
            return;
        }
        info.status = Downloads.Impl.STATUS_RUNNING;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(new URL(info.getUri()), null, 0);
            in = connection.getInputStream();
            out = new FileOutputStream(info.getFileName());
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (!Downloads.Impl.isDownloading(info.status)) {
                    return;
                }
                out.write(buffer, 0, count);
            }
            info.status = Downloads.Impl.STATUS_SUCCESS;
        } catch (Exception e) {
            info.status = Downloads.Impl.STATUS_HTTP_DATA_ERROR;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
