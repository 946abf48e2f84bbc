/*
 * Saves a downloaded response body to a file. The base request is built with the url and listener.
 * parseResponse then streams the returned body to a save path that DownloadPathUtil resolves from
 * the context, url and file name. After that it deletes any temp file and reports the outcome as a
 * Boolean: false for a missing body, an empty save path or any exception.
 */
package com.vivo.mobilead.network;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.DownloadPathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class FileDownloadRequest extends BaseRequest<Boolean> {
    private String url;
    private Context context;
    private String fileName;

    /**
     * The lock is static, so every instance of this class shares it, and only one response at a
     * time is written to disk in the process.
     */
    private static byte[] lock = new byte[0];

    public FileDownloadRequest(Context context, String url, String fileName, ResponseListener responseListener) {
        super(1, url, responseListener);
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public Map<String, String> getParams2() {
        return null;
    }

    @Override
    public Boolean parseResponse(NetworkResponse response) {
        synchronized (lock) {
            try {
                if (response != null && response.inputStream != null) {
                    String tempPath = DownloadPathUtil.getTempFilePath(context);
                    String fileSavePath = DownloadPathUtil.getSaveFilePath(context, url, fileName);
                    if (TextUtils.isEmpty(fileSavePath)) {
                        return false;
                    }
                    File outFile = new File(fileSavePath);
                    DownloadPathUtil.prepareDirectory(context);
                    // copyStream flushes the FileOutputStream and passes it to IoUtils.close, so
                    // no close is needed here. A read or write failure falls into the catch and
                    // yields false.
                    HttpUtils.copyStream(response.inputStream, new FileOutputStream(outFile));
                    if (!TextUtils.isEmpty(tempPath)) {
                        File tmp = new File(tempPath);
                        tmp.delete();
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

        }
    }
}
