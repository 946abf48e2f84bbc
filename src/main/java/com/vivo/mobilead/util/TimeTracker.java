package com.vivo.mobilead.util;

/**
 * Keeps the time of each ad click until its screen closes (ClickTimeRecorder).
 */
public class TimeTracker {
    private static final TimeTracker INSTANCE = new TimeTracker();

    public static TimeTracker getInstance() {
        return INSTANCE;
    }

    public void update(long clickTime) {
        ClickTimeRecorder.getInstance().add(clickTime);
    }
}
