/*
 * Helper methods around the download manager library: startup, local paths for downloaded urls,
 * status lookup and mapping, and cleanup of stale downloads. initDownloadManager configures the
 * manager. It then pauses every stored download, cancels those older than two days and sweeps
 * cache files that no record refers to. Local file names come from encodeName, so a given url
 * always maps to the same path. The size checks compare kilobytes and accept values less than 10
 * KB away from the expected size.
 */
package com.vivo.mobilead.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.manager.AdManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class DownloadUtils {

    /**
     * 获取下载路径
     */
    public static String getDownloadPath(Context context, String url) {
        // Returns an empty string for a null context or an empty url.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String localPath = context.getCacheDir() + ByteXorDecoder.decode(new byte[]{}, 68) + DownloadUtils.encodeName(url);
        // Below API 24 the path moves to external storage; if that call throws, the
        // cache-directory path from the line above is kept.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                localPath = Environment.getExternalStorageDirectory().getPath()
                        + ByteStringDecoder.decode(new byte[]{}, 122)
                        + ByteXorDecoder.decode(new byte[]{}, 38)
                        + DownloadUtils.encodeName(url);
            } catch (Exception e) {
            }
        }
        return localPath;
    }

    /**
     * The order matters: the download manager is configured before pauseAll and cleanExpiredFiles
     * query it. Any exception silently skips all remaining steps, including the cache manager
     * init.
     */
    public static void initDownloadManager(Context context) {
        try {
            BaseLib.init(context, ByteStringDecoder.decode(new byte[]{}, 124));
            DownloadNotifier.getInstance().init(context);
            // Mobile data is allowed, nothing starts on its own, only one download runs at a time,
            // and progress is reported with a 500 ms gap.
            DownloadConfig config = new DownloadConfig.Builder(context.getCacheDir() + ByteStringDecoder.decode(new byte[]{}, 190)
            ).setAllowDownloadInMobile(true).setAutoStartDownload(false)
                    .setConcurrentNum(1).setDetect(true).setDownloadProgressGapMs(500).setCoreSize(3)
                    .setDataReportListener(DataReporter.LISTENER).build();
            DownloadManager.getInstance().init(config);
            // Pauses records left from an earlier run so none resume by themselves.
            pauseAll();
            // Uses the context held by AdManager2, not the one passed in.
            cleanExpiredFiles(AdManager2.getInstance().getContext());
            CacheManager.getInstance().init(context);
        } catch (Exception e) {

        }
    }

    public static String encodeName(String url) {
        String tmpName = ByteStringDecoder.decode(new byte[]{}, 210);
        try {
            // Encodes the url bytes as Base64 with no line breaks and the URL-safe alphabet, so
            // the result has no slashes; for example "a" becomes "YQ==" before the suffix is
            // added. If encoding throws, such as on a null url, the default name set above is
            // returned.
            tmpName = new String(Base64.encode(url.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE), ByteXorDecoder.decode(new byte[]{}, 110))
                    + ByteStringDecoder.decode(new byte[]{}, 19);
            return tmpName;
        } catch (Exception e) {
            return tmpName;
        }
    }

    public static boolean isDownloadedFile(Context context, String url, long size) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String localPath = getDownloadPath(context, url);
        File file = new File(localPath);
        // size is in kilobytes and integer division truncates, so for size 500 a file of 491 to
        // 509 KB passes, while 490 or 510 KB fails.
        long fileSize = file.length() / 1024;
        if (file.exists() && fileSize > size - 10 && fileSize < size + 10) {
            return true;
        }
        return false;
    }

    public static int queryStatus(String url) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = AdManager2.getInstance().getContext().getContentResolver();
            String selection = ByteStringDecoder.decode(new byte[]{}, 165);
            // Looks up the row for this url and returns column 0 of its first row as the raw
            // status; no row or any exception gives 1.
            cursor = resolver.query(Downloads.Impl.CONTENT_URI, new String[]{},
                    selection, new String[]{
                            url
                    }, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 1;
        } catch (Exception e) {
            return 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The order of checks decides overlaps: success, error and pause come first, and raw 190 gives
     * 8 before the general downloading test can give 3. An unmatched value stays 1.
     */
    public static int mapStatus(int download) {
        int status = 1;
        if (Downloads.Impl.isStatusSuccess(download)) {
            status = 4;
        } else if (Downloads.Impl.isStatusError(download)) {
            status = 5;
        } else if (Downloads.Impl.isStatusPause(download)) {
            status = 2;
        } else if (download == 190) {
            status = 8;
        } else if (Downloads.Impl.isDownloading(download)) {
            status = 3;
        }
        return status;
    }

    public static void pauseAll() {
        try {
            // A query with no selection, so every stored record is paused; an exception ends the
            // loop silently.
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo item : infos) {
                    DownloadManager.getInstance().pause(item.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getRawFilePath(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Same layout as getDownloadPath, but filePath is appended as given, without encodeName.
        String localPath = context.getCacheDir() + ByteXorDecoder.decode(new byte[]{}, 106) + filePath;
        if (Build.VERSION.SDK_INT < 24) {
            try {
                localPath = Environment.getExternalStorageDirectory().getPath()
                        + ByteXorDecoder.decode(new byte[]{}, 205)
                        + ByteXorDecoder.decode(new byte[]{}, 66) + filePath;
            } catch (Exception e) {
            }
        }
        return localPath;
    }

    public static void cleanExpiredFiles(Context context) {
        try {
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (infos != null && infos.size() > 0) {
                List<String> names = new ArrayList<>();
                for (DownloadInfo item : infos) {
                    // The limit is 172,800,000 ms, or two days, measured from each record's last
                    // modification. The int product fits without overflow.
                    if (System.currentTimeMillis() - item.getLastMod() > 2 * 24 * 60 * 60 * 1000) {
                        DownloadManager.getInstance().cancel(item.getId());
                        // Deletes the suffixed companion file and then the main file of each stale
                        // record.
                        deleteFile(item.getFileName() + ByteStringDecoder.decode(new byte[]{}, 196));
                        deleteFile(item.getFileName());
                    } else {
                        names.add(item.getFileName());
                    }
                }

                if (context != null) {
                    // Sweeps the download directory and keeps a file only if its absolute path
                    // equals a kept record name, or that name plus the suffix. The sweep is
                    // skipped when the query returns no records.
                    File[] files = new File(context.getCacheDir() + ByteStringDecoder.decode(new byte[]{}, 224)).listFiles();
                    if (files != null) {
                        for (File tmpFile : files) {
                            boolean delete = true;
                            String tmpName = tmpFile.getAbsolutePath();
                            for (String name : names) {
                                if (!TextUtils.isEmpty(name) && (name.equals(tmpName)
                                        || (name + ByteStringDecoder.decode(new byte[]{}, 175)).equals(tmpName))) {
                                    delete = false;
                                    break;
                                }
                            }
                            if (delete) {
                                tmpFile.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean isExistingFileOfSize(Context context, String fileName, long size) {
        if (context == null) {
            return false;
        }
        // The context is only null-checked here; the path is used as given, with the same ±10 KB
        // window as isDownloadedFile.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists()) {
            long fileSize = file.length() / 1024;
            if (fileSize > size - 10 && fileSize < size + 10) {
                return true;
            }
        }
        return false;
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            // The result of delete is ignored, so a file that is missing or cannot be removed is
            // passed over silently.
            file.delete();
        } catch (Exception e) {

        }
    }

    public static void cancelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Cancels every record matching this url and deletes each one's file and suffixed
            // companion.
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(ByteStringDecoder.decode(new byte[]{}, 146), new String[]{
                    url
            }, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo item : infos) {
                    DownloadManager.getInstance().cancel(item.getId());
                    deleteFile(item.getFileName() + ByteXorDecoder.decode(new byte[]{}, 121));
                    deleteFile(item.getFileName());
                }
            }
        } catch (Exception e) {

        }
    }

    public static long findDownloadId(String url, String writeRealApkName) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            List<DownloadInfo> infos = DownloadManager.getInstance().queryDownloads(ByteStringDecoder.decode(new byte[]{}, 146), new String[]{
                    url
            }, null);
            if (infos != null && infos.size() > 0) {
                for (DownloadInfo item : infos) {
                    // Matches a record whose hint is the encoded name, with or without the suffix,
                    // and returns the id of the first match; if there is none, or an exception
                    // occurs, the method returns -1.
                    if (encodeName(writeRealApkName).equals(item.getHint()) || (encodeName(writeRealApkName) + ByteStringDecoder.decode(new byte[]{}, 108)).equals(item.getHint())) {
                        return item.getId();
                    }
                }
            }
        } catch (Exception e) {

        }
        return -1;
    }
}
