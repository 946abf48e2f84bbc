/*
 * Turns each ad event into one line of text and writes it to the debug log. Each public method
 * gives a fixed event name and passes the ad and its own arguments to the private report. That
 * method forwards them to log with this class's tag. log builds a space-separated line: the event
 * name, the ad's unique id, then each value in the order the caller gave it. TrackUtil calls log
 * directly with its own tag. Nothing is kept between calls, so the methods can be called in any
 * order.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdButton;
import com.vivo.ad.model.AdClickData;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.ReportExtra;
import com.vivo.mobilead.model.AdClickInfo;

import java.util.List;
import java.util.Map;

/**
 * The download and install events of an ad, for the ad server's reports. The report addresses
 * come with the server's config, which is outside the project; the events go to the log.
 */
public class ReportUtil {
    /**
     * Tag for every line written by the report methods; TrackUtil passes a different tag to log.
     */
    private static final String TAG = ReportUtil.class.getSimpleName();

    /**
     * Every public method goes through here with this class's tag. A reader of the log must know
     * each event's argument order, because the values carry no names.
     */
    private static void report(String event, AdItem adItem, Object... values) {
        log(TAG, event, adItem, values);
    }

    // The event, the ad's id and the values on one line of the log under the tag.
    static void log(String tag, String event, AdItem adItem, Object... values) {
        StringBuilder text = new StringBuilder(event);
        // A null ad gives an empty id but the separator is still added, so
        // reportInstallerResult(null, 3) gives "installerResult  3", with two spaces.
        text.append(' ').append(adItem == null ? "" : adItem.getUniqueId());
        // Each value goes through StringBuilder.append(Object), so a null prints as "null" and
        // maps, lists and model objects print through their toString; reportDownloadResume(ad, 2,
        // "r1") gives "downloadResume <id> 2 r1".
        for (Object value : values) {
            text.append(' ').append(value);
        }
        LogUtil.d(tag, text.toString());
    }

    /**
     * Logs failCode and then failSubCode after the id, followed by the request id.
     */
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

    /**
     * Logs all ten values in parameter order; playTime, totalTime and startTime are printed as raw
     * longs, with no unit conversion.
     */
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

    /**
     * This public overload takes the ad first and logs under the event name "adView", with
     * reportInfo before type.
     */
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

    public static void reportVideoStart(AdItem adItem, String positionId, String sourceTag, String source) {
        report("videoStart", adItem, positionId, sourceTag, source);
    }

    /**
     * records is a raw List printed through its toString, so its whole contents go onto the one
     * line.
     */
    public static void reportVideoError(AdItem adItem, int type, String positionId, String sourceTag, List records) {
        report("videoError", adItem, type, positionId, sourceTag, records);
    }

    public static void reportVideoBlock(AdItem adItem, String positionId, String sourceTag, String source, long progress,
                                        long duration) {
        report("videoBlock", adItem, positionId, sourceTag, source, progress, duration);
    }

    public static void reportPlayProgress(AdItem adItem, int position, int duration, int status, String positionId,
                                          String sourceTag, List records) {
        report("playProgress", adItem, position, duration, status, positionId, sourceTag, records);
    }

    public static void reportViewRatio(AdItem adItem, String positionId, double ratio, double maxRatio, double minRatio) {
        report("viewRatio", adItem, positionId, ratio, maxRatio, minRatio);
    }

    public static void reportRender(AdItem adItem, int adPosition) {
        report("render", adItem, adPosition);
    }

    public static void reportAction(AdItem adItem, String sourceAppend) {
        report("action", adItem, sourceAppend);
    }

    public static void reportJsCardState(AdItem adItem, String positionId, int state, int type) {
        report("jsCardState", adItem, positionId, state, type);
    }

    public static void reportWebDownload(AdItem adItem, String positionId, int clicked) {
        report("webDownload", adItem, positionId, clicked);
    }

    public static void reportH5Result(AdItem adItem, String positionId, int type, int result) {
        report("h5Result", adItem, positionId, type, result);
    }

    public static void reportAdShow(AdItem adItem, String positionId, String sourceTag, String renderState, int type,
                                    String clickTag) {
        report("adShow", adItem, positionId, sourceTag, renderState, type, clickTag);
    }

    public static void reportRewardShow(AdItem adItem, String positionId, String sourceTag, String renderState, int type,
                                        String clickTag, int showCount) {
        report("rewardShow", adItem, positionId, sourceTag, renderState, type, clickTag, showCount);
    }

    public static void reportViewState(AdItem adItem, int viewState, int renderState) {
        report("viewState", adItem, viewState, renderState);
    }

    public static void reportCardShow(AdItem adItem, String positionId, String reportInfo) {
        report("cardShow", adItem, positionId, reportInfo);
    }

    public static void reportReward(AdItem adItem, String positionId, int rewardType, boolean result) {
        report("reward", adItem, positionId, rewardType, result);
    }

    public static void reportRewardGranted(AdItem adItem, int rewardMode) {
        report("rewardGranted", adItem, rewardMode);
    }

    public static void reportRewardCheck(AdItem adItem, String positionId, int type, int result) {
        report("rewardCheck", adItem, positionId, type, result);
    }

    /**
     * Both reportRewardVerify overloads log under "rewardVerify"; only the number and kind of
     * values after the id tell them apart.
     */
    public static void reportRewardVerify(AdItem adItem, String positionId, int type, boolean rewardable) {
        report("rewardVerify", adItem, positionId, type, rewardable);
    }

    /**
     * Logs only the close count after the id, under the same event name as the four-argument
     * overload.
     */
    public static void reportRewardVerify(AdItem adItem, int closeCount) {
        report("rewardVerify", adItem, closeCount);
    }

    public static void reportClose(AdItem adItem, String positionId, String token, int type, int position, int reason) {
        report("close", adItem, positionId, token, type, position, reason);
    }

    public static void reportCloseJump(AdItem adItem, String positionId, String token, int type, int position, int reason,
                                       String loadType, int result, String extra) {
        report("closeJump", adItem, positionId, token, type, position, reason, loadType, result, extra);
    }

    /**
     * The caller's event name goes in as the first value, after the id, while the line itself
     * starts with the fixed word "event".
     */
    public static void reportEvent(AdItem adItem, String event, String positionId, String extra) {
        report("event", adItem, event, positionId, extra);
    }

    /**
     * Shares the "event" name with the overload above; the map follows the position id and prints
     * through its toString.
     */
    public static void reportEvent(AdItem adItem, String positionId, Map<String, String> params) {
        report("event", adItem, positionId, params);
    }

    public static void reportState(AdItem adItem, String positionId, Map<String, String> params) {
        report("state", adItem, positionId, params);
    }

    /**
     * The ad comes third in the signature, but its unique id is still logged right after
     * "dialogShow". The separate adId parameter appears later, among the values.
     */
    public static void reportDialogShow(int type, long duration, AdItem adItem, String positionId, String adId,
                                        String source, int scene) {
        report("dialogShow", adItem, type, duration, positionId, adId, source, scene);
    }

    /**
     * The twelve values follow the id in parameter order; button and extra print as whatever their
     * toString gives.
     */
    public static void reportExposure(AdItem adItem, AdButton button, int type, String positionId, String sourceTag,
                                      String renderState, int scene, int adPosition, ReportExtra extra, int result,
                                      String source, int visibility) {
        report("exposure", adItem, button, type, positionId, sourceTag, renderState, scene, adPosition, extra, result,
                source, visibility);
    }

    public static void reportAreaClick(AdItem adItem, AdClickInfo clickInfo, String clickArea, String source, String step,
                                       int quality, String transitionTime, Map<String, String> params,
                                       AdReportInfo reportInfo) {
        // Logs clickInfo.clickArea first and then the separate clickArea parameter, so one line
        // can hold two click areas; a null clickInfo gives an empty first value.
        report("areaClick", adItem, clickInfo == null ? "" : clickInfo.clickArea, clickArea, source, step, quality,
                transitionTime, params, reportInfo);
    }

    public static void reportClick(AdItem adItem, int type, AdClickInfo clickInfo, String source, boolean deeplinked,
                                   String step, int quality, Map<String, String> params, AdReportInfo reportInfo) {
        // A null clickInfo logs an empty area; deeplinked prints as "true" or "false".
        report("click", adItem, type, clickInfo == null ? "" : clickInfo.clickArea, source, deeplinked, step, quality,
                params, reportInfo);
    }

    /**
     * Logs the click area of clickInfo, empty when clickInfo is null, followed by the numeric
     * source.
     */
    public static void reportMonitor(AdItem adItem, AdClickInfo clickInfo, int source) {
        report("monitor", adItem, clickInfo == null ? "" : clickInfo.clickArea, source);
    }

    /**
     * clickData prints through its toString, followed by the type, the seconds and the result.
     */
    public static void reportDialogEvent(AdItem adItem, AdClickData clickData, int type, int seconds, int result) {
        report("dialogEvent", adItem, clickData, type, seconds, result);
    }
}
