package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many clicks of each kind each ad had (1 and 3 in the video, 2 and 4 on its end page).
 */
public class ClickStats {
    private static final String TAG = ClickStats.class.getSimpleName();
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    public static synchronized void report(Context context, AdItem adItem, int clickType, int count) {
        if (adItem == null) {
            return;
        }
        String key = adItem.getUniqueId() + "_" + clickType;
        AtomicInteger total = COUNTS.get(key);
        if (total == null) {
            total = new AtomicInteger();
            COUNTS.put(key, total);
        }
        LogUtil.d(TAG, key + " " + total.addAndGet(count));
    }
}
