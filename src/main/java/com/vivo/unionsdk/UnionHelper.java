package com.vivo.unionsdk;

import android.content.Context;

/**
 * Follows the game's life for the assist features: launched, in front, paused, in the background.
 */
public class UnionHelper {
    private boolean inBackground;

    public UnionHelper(Context context, int appType) {
    }

    public void onLaunch() {
        inBackground = false;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void enterBackground() {
        inBackground = true;
    }

    public void leaveBackground() {
        inBackground = false;
    }

    public void onGameResume() {
    }

    public void onGamePause() {
    }
}
