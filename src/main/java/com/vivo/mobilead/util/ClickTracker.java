package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ClickArea;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.model.constant.ClickTarget;

import java.util.Map;

/**
 * The ad's click and play-progress tracking events for the advertiser's tracking links; the links
 * come with the server's answer, which is outside the project, so the events go to the log.
 */
public class ClickTracker {
    private static final String TAG = ClickTracker.class.getSimpleName();

    public static void reportProgress(AdItem adItem, String scene, String positionId, int status, String duration,
                                      String position, String time, String source, String extra, Map<String, String> params) {
        ReportUtil.log(TAG, "progress", adItem, scene, positionId, status, duration, position, time, source, extra,
                params);
    }

    // A click from where it went down to where it went up; -999 stands for a coordinate not known.
    public static void reportClick(AdItem adItem, String scene, int downX, int downY, int upX, int upY,
                                   int viewDownX, int viewDownY, int viewUpX, int viewUpY, ClickArea area,
                                   String positionId, ClickConfig clickConfig, Map<String, String> params) {
        ReportUtil.log(TAG, "click", adItem, scene, downX, downY, upX, upY, viewDownX, viewDownY, viewUpX, viewUpY,
                area, positionId, clickConfig, params);
    }

    public static void reportClickWithTarget(AdItem adItem, String scene, int downX, int downY, int upX,
                                             int upY, int viewDownX, int viewDownY, int viewUpX, int viewUpY,
                                             ClickArea area, String positionId, ClickConfig clickConfig,
                                             Map<String, String> params, ClickTarget target) {
        ReportUtil.log(TAG, "click", adItem, scene, downX, downY, upX, upY, viewDownX, viewDownY, viewUpX, viewUpY,
                area, positionId, clickConfig, params, target);
    }
}
