package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.mobilead.util.LogUtil;

/**
 * Hears the download manager's events for the SDK's download reports.
 */
public class DataReporter {
    public static final DownloadConfig.DataReportListener LISTENER = new DownloadConfig.DataReportListener() {
        @Override
        public void onReport(DownloadInfo info, int event) {
            LogUtil.d(DataReporter.class.getSimpleName(), info.getUri() + " " + event);
        }
    };
}
