package com.vivo.mobilead.unified.base.view.reward.overlay;

/**
 * An overlay of the reward screen that is told when its Activity goes to the background and back.
 */
public interface OverlayView {
    void setActivityForeground(boolean foreground);
}
