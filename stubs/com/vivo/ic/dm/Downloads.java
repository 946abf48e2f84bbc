/*
 * Stand-in for the ad SDK maker's download manager library (with dm.DownloadManager,
 * DownloadConfig, DownloadInfo, GlobalConfigManager, network.ConnectionFactory), which no
 * registry serves. The status codes are those of Android's download provider.
 */
package com.vivo.ic.dm;

import android.net.Uri;

public final class Downloads {

    public static final class Impl {
        public static final Uri CONTENT_URI = Uri.parse("content://" + Downloads.class.getName() + "/downloads");
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_WAITING_FOR_NETWORK = 195;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        public static boolean isDownloading(int status) {
            return status >= STATUS_PENDING && status <= STATUS_RUNNING;
        }
    }
}
