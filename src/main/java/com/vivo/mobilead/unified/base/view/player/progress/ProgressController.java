/*
 * Shows or hides a template's video progress view by loop state. bind sets its first visibility
 * from the looping flag, so setLooping must come before bind to take effect there; setLoopActive
 * changes it afterwards.
 */
package com.vivo.mobilead.unified.base.view.player.progress;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.touch.view.VideoView;

/**
 * A template's video progress bar: shown while a video plays once, hidden while it loops.
 */
public class ProgressController {
    private ViewBase progressView;
    private boolean looping;

    public void bind(ViewBase progressView, VideoView videoView, ViewBase playerView) {
        this.progressView = progressView;
        if (progressView != null && videoView != null) {
            // Visibility is set only when a video view is also given.
            progressView.setVisibility(looping ? ViewBase.GONE : ViewBase.VISIBLE);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Before bind has stored a view, this does nothing.
     */
    public void setLoopActive(boolean loopActive) {
        if (progressView != null) {
            progressView.setVisibility(loopActive ? ViewBase.GONE : ViewBase.VISIBLE);
        }
    }
}
