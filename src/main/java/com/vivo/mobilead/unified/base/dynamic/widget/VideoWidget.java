package com.vivo.mobilead.unified.base.dynamic.widget;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.template.widget.MediaWidget;

/**
 * A dynamic template's video: played, paused, muted and released by the screen's actions. The SDK's player
 * shows the ad's pictures and has no sound, so mute is only the state the widget keeps.
 */
public class VideoWidget extends MediaWidget {
    private boolean muted;

    public VideoWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public boolean isPlaying() {
        return getPlayer() != null && getPlayer().isPlaying();
    }

    public void start() {
        if (getPlayer() != null) {
            getPlayer().start();
        }
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }

    public void release() {
        if (getPlayer() != null) {
            getPlayer().release();
        }
    }
}
