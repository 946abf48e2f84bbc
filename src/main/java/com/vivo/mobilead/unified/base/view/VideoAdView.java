package com.vivo.mobilead.unified.base.view;

import android.content.Context;

/**
 * The exit dialog of a video ad's reward screen, with the ad's preview. Where the reward needs the
 * whole video, the dialog can only be left through its buttons (back and outside touches don't
 * close it).
 */
public class VideoAdView extends ImageAdView {
    private final boolean rewardOnComplete;

    public VideoAdView(Context context, boolean rewardOnComplete) {
        super(context);
        this.rewardOnComplete = rewardOnComplete;
    }

    @Override
    protected boolean isCancelable() {
        return !rewardOnComplete;
    }
}
