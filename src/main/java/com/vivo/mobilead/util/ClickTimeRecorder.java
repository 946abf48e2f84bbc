package com.vivo.mobilead.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The times of the ad clicks still waiting for their screen to close; a closed screen takes its own out.
 */
public class ClickTimeRecorder {
    private static final ClickTimeRecorder INSTANCE = new ClickTimeRecorder();
    private final Set<Long> times = ConcurrentHashMap.newKeySet();

    public static ClickTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void add(long clickTime) {
        times.add(clickTime);
    }

    public void remove(long clickTime) {
        times.remove(clickTime);
    }
}
