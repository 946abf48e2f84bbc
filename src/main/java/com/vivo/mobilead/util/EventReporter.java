package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import java.util.Map;

/**
 * The ad's play events (video started, play ended) by name; the report addresses come with the
 * server's config, which is outside the project, so the events go to the log.
 */
public class EventReporter {
    private static final String TAG = EventReporter.class.getSimpleName();

    public static void report(AdItem adItem, String event, String positionId, Map<String, String> extra) {
        LogUtil.d(TAG, event + " " + (adItem == null ? "" : adItem.getUniqueId()) + " " + positionId
                + (extra == null ? "" : " " + extra));
    }
}
