package com.vivo.mobilead.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Where downloaded files go: one folder in the app's files.
 */
public class DownloadPathUtil {

    private static File downloadDir(Context context) {
        return new File(context.getFilesDir(), "download");
    }

    public static void prepareDirectory(Context context) {
        downloadDir(context).mkdirs();
    }

    public static String getTempFilePath(Context context) {
        return new File(downloadDir(context), "download.tmp").getAbsolutePath();
    }

    // The file name given, else the last segment of the URL; "" when neither names a file.
    public static String getSaveFilePath(Context context, String url, String fileName) {
        String name = fileName;
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return "";
        }
        return new File(downloadDir(context), name).getAbsolutePath();
    }
}
