/*
 * Keeps a two-slot counter array for each ad's unique id in a static map, and logs both counts
 * after each increment.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How often each ad was clicked on its install button and on its area, counted per ad.
 */
public class ClickRecorder {
    private static final String TAG = ClickRecorder.class.getSimpleName();
    private static final Map<String, int[]> CLICKS = new ConcurrentHashMap<>();

    /**
     * The lock makes the lookup, the insert and the increment of the shared int[] one step; the
     * concurrent map alone would not stop lost counts.
     */
    private static synchronized void record(AdItem adItem, int kind) {
        if (adItem == null) {
            return;
        }
        int[] counts = CLICKS.get(adItem.getUniqueId());
        if (counts == null) {
            counts = new int[2];
            CLICKS.put(adItem.getUniqueId(), counts);
        }
        // Slot 0 counts install clicks, and slot 1 counts area clicks.
        counts[kind]++;
        LogUtil.d(TAG, adItem.getUniqueId() + " " + counts[0] + " " + counts[1]);
    }

    public static void recordInstallClick(AdItem adItem) {
        record(adItem, 0);
    }

    public static void recordAreaClick(AdItem adItem) {
        record(adItem, 1);
    }
}
