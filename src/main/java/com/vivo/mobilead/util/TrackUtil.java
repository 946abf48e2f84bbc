package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

/**
 * An ad's tracking events (those its web page sends among them). The tracking addresses come with the
 * server's config, which is outside the project; the events go to the log.
 */
public class TrackUtil {
    private static final String TAG = TrackUtil.class.getSimpleName();

    public static void reportTrack(AdItem adItem, String event, String positionId, String type, String extParams,
                                   String clickViews, String extraInfo) {
        ReportUtil.log(TAG, event, adItem, positionId, type, extParams, clickViews, extraInfo);
    }
}
