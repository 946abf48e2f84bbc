/*
 * Wraps the SDK's video player as a template view so the screen can pause and resume it through
 * the template's view tree. Each call does nothing until the native player view exists.
 */
package com.vivo.mobilead.unified.base.template.widget;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.video.VideoPlayerView;

/**
 * A template's media component: the SDK's video player, paused and resumed with the screen.
 */
public class MediaWidget extends ViewBase {
    public MediaWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new VideoPlayerView(mContext.getContext());
    }

    /**
     * Returns the view made by createNativeView, cast back to the player. It is null until the
     * framework has created the native view.
     */
    protected VideoPlayerView getPlayer() {
        return (VideoPlayerView) mNativeView;
    }

    public void pause() {
        if (getPlayer() != null) {
            getPlayer().pause();
        }
    }

    public void resume() {
        if (getPlayer() != null) {
            getPlayer().resume();
        }
    }
}
