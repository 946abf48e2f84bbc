package com.vivo.mobilead.unified.state;

import com.vivo.mobilead.unified.timer.UnifiedAdManager;

/**
 * The state the ad screens share across the process: the shared count down. reset() clears it once a
 * screen's play has ended.
 */
public class GlobalStateManager {
    private static final GlobalStateManager INSTANCE = new GlobalStateManager();

    public static GlobalStateManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        UnifiedAdManager.getInstance().cancel();
    }
}
