package com.vivo.mobilead.nnative;

import android.os.SystemClock;

/**
 * When an ad of the process was last shown.
 */
public class NativeAdState {
    private static volatile long lastShowTime;

    public static void markShown() {
        lastShowTime = SystemClock.elapsedRealtime();
    }
}
