package com.vivo.mobilead.unified.base.touch.view;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.touch.dynamicimage.InteractionHelper;
import com.vivo.mobilead.video.VideoPlayerView;

/**
 * A template's video component: it plays its interaction helper's ad in the SDK's video player.
 */
public class VideoView extends ViewBase {
    private InteractionHelper interactionHelper;

    public VideoView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new VideoPlayerView(mContext.getContext());
    }

    public void setInteractionHelper(InteractionHelper interactionHelper) {
        this.interactionHelper = interactionHelper;
    }

    public VideoPlayerView getPlayer() {
        return (VideoPlayerView) mNativeView;
    }

    /**
     * Plays the ad from the start; the SDK's player has no seeking, so only position 0 restarts it.
     */
    public void play(int position, boolean fromStart) {
        VideoPlayerView player = getPlayer();
        if (player == null || interactionHelper == null || interactionHelper.getAdItem() == null) {
            return;
        }
        if (fromStart || position == 0) {
            player.bindAd(interactionHelper.getAdItem());
        }
        player.start();
    }
}
