package com.vivo.mobilead.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

public class AdClickUtils {
    static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    // Whether the ad's click can open an app through its deep link.
    public static boolean canDeeplink(AdItem adItem) {
        return adItem != null && !TextUtils.isEmpty(adItem.getDeepLink());
    }

    // Whether a click on the ad counts: there is an ad and no click counted in the last 500 ms.
    public static synchronized boolean canClick(AdItem adItem) {
        long now = SystemClock.elapsedRealtime();
        if (adItem == null || (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS)) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
