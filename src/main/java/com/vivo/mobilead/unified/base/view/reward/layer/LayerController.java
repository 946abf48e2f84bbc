package com.vivo.mobilead.unified.base.view.reward.layer;

/**
 * A layer laid over the reward screen's video.
 */
public interface LayerController {
    boolean isShowing();
}
