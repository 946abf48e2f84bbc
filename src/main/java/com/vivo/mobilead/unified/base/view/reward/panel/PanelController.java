package com.vivo.mobilead.unified.base.view.reward.panel;

/**
 * A panel shown over the reward screen, paused with the screen's media.
 */
public interface PanelController {
    boolean isShowing();

    void pause();
}
