package com.vivo.mobilead.unified.timer;

import com.vivo.mobilead.util.CountDownHelper;

/**
 * The count down the ad screens share: one at a time, started by the screen that needs it, held while it
 * runs. A screen that shares it marks it active while it is in front; inactive, it pauses.
 */
public class UnifiedAdManager {
    private static final UnifiedAdManager INSTANCE = new UnifiedAdManager();

    private CountDownHelper countDown;
    private boolean active = true;

    public static UnifiedAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized CountDownHelper start(long millisInFuture, long intervalMillis, CountDownHelper.Callback callback) {
        cancel();
        countDown = new CountDownHelper(millisInFuture, intervalMillis, callback).start();
        active = true;
        return countDown;
    }

    // Running until it finishes or is cancelled, also while paused.
    public synchronized boolean isRunning() {
        return countDown != null && (countDown.isRunning() || !active);
    }

    // Inactive, the count down pauses; active again, it goes on.
    public synchronized void setActive(boolean active) {
        if (!active && this.active && countDown != null && !countDown.isRunning()) {
            countDown = null;
        }
        this.active = active;
        if (countDown != null) {
            if (active) {
                countDown.resume();
            } else {
                countDown.pause();
            }
        }
    }

    public synchronized void cancel() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }
}
