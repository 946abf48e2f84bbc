package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import java.util.Map;

/**
 * The ad's monitor events (shown, video ended) for the advertiser's monitor links; the links come
 * with the server's answer, which is outside the project, so the events go to the log.
 */
public class MonitorReporter {
    private static final String TAG = MonitorReporter.class.getSimpleName();

    public static void report(AdItem adItem, String event, String positionId, Map<String, String> extra) {
        LogUtil.d(TAG, event + " " + (adItem == null ? "" : adItem.getUniqueId()) + " " + positionId
                + (extra == null ? "" : " " + extra));
    }

    // The event with where the ad's view was on the screen (left, top, right, bottom).
    public static void reportWithBounds(AdItem adItem, String event, int left, int top, int right, int bottom,
                                        String positionId, Map<String, String> extra) {
        report(adItem, event, positionId + " " + left + "," + top + "," + right + "," + bottom, extra);
    }
}
