package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

/**
 * The download and install events of an ad, for the ad server's reports. The report addresses
 * come with the server's config, which is outside the project; the events go to the log.
 */
public class ReportUtil {
    private static final String TAG = ReportUtil.class.getSimpleName();

    private static void report(String event, AdItem adItem, Object... values) {
        StringBuilder text = new StringBuilder(event);
        text.append(' ').append(adItem == null ? "" : adItem.getUniqueId());
        for (Object value : values) {
            text.append(' ').append(value);
        }
        LogUtil.d(TAG, text.toString());
    }

    public static void reportDownloadStart(AdItem adItem, int failCode, int failSubCode, String requestId) {
        report("downloadStart", adItem, failCode, failSubCode, requestId);
    }

    public static void reportDownloadResult(AdItem adItem, int type, int result, String requestId) {
        report("downloadResult", adItem, type, result, requestId);
    }

    public static void reportDownloadResume(AdItem adItem, int failCode, String requestId) {
        report("downloadResume", adItem, failCode, requestId);
    }

    public static void reportStatusChange(AdItem adItem, String requestId) {
        report("statusChange", adItem, requestId);
    }

    public static void reportInstallStart(AdItem adItem) {
        report("installStart", adItem);
    }

    public static void reportInstallerResult(AdItem adItem, int result) {
        report("installerResult", adItem, result);
    }

    public static void reportVideoPlay(AdItem adItem, String sourceAppend, int reportType, String positionId, int status,
                                       long playTime, long totalTime, long startTime, String clickViews, String extraInfo) {
        report("videoPlay", adItem, sourceAppend, reportType, positionId, status, playTime, totalTime, startTime, clickViews, extraInfo);
    }

    public static void reportInstallState(AdItem adItem, int state) {
        report("installState", adItem, state);
    }

    public static void reportLoadFailure(AdItem adItem, String positionId, int adType, int renderType) {
        report("loadFailure", adItem, positionId, adType, renderType);
    }

    public static void reportInfoClick(AdItem adItem, String source) {
        report("infoClick", adItem, source);
    }

    public static void report(AdItem adItem, String reportInfo, int type) {
        report("adView", adItem, reportInfo, type);
    }

    public static void reportPrivacyClick(AdItem adItem, String placementId) {
        report("privacyClick", adItem, placementId);
    }

    public static void reportAnimationShow(AdItem adItem) {
        report("animationShow", adItem);
    }

    public static void reportViewCreated(AdItem adItem) {
        report("viewCreated", adItem);
    }
}
