/*
 * Holds an ad's video view, the player component and the gesture objects the screen hands in, and
 * wires them together. setup routes a click on the player component's view to the ad click
 * listener when the video info allows it. setLooping passes the loop flag to the video view's
 * player. The click listener is read when the click happens, so it may be set before or after
 * setup.
 */
package com.vivo.mobilead.unified.base.touch.dynamicimage;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.VideoInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.TouchTracker;
import com.vivo.mobilead.unified.base.touch.view.VideoView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.video.VideoPlayerView;

/**
 * Joins a template's video to its gestures: it holds the player view's touch tracker and listeners; when the
 * video allows clicks, a click on the player view goes to the click listener; it sets the player's looping.
 */
public class InteractionHelper {
    private final Context context;
    private final AdItem adItem;
    private final VideoView videoView;
    private final ViewBase playerView;
    private TouchTracker touchTracker;
    private AdWidgetClickListener clickListener;
    private InteractionListener interactionListener;
    private VafContext vafContext;
    private ViewManager viewManager;

    /**
     * The context, ad, video view and player component are fixed here. The listeners, tracker and
     * view framework objects arrive later through setters, in any order.
     */
    public InteractionHelper(Context context, AdItem adItem, VideoView videoView, ViewBase playerView) {
        this.context = context;
        this.adItem = adItem;
        this.videoView = videoView;
        this.playerView = playerView;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public void setTouchTracker(TouchTracker touchTracker) {
        this.touchTracker = touchTracker;
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public void setup(float scale, VideoInfo videoInfo) {
        View view = playerView == null ? null : playerView.getNativeView();
        // No listener is attached when the component has no native view yet, the video info is
        // missing or clicks are disabled for it. Call setup only after the view is created.
        if (view != null && videoInfo != null && videoInfo.isClickEnabled()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Each click builds a fresh click info with action type 1 and the clicked
                        // view. A null click listener drops the click silently.
                        clickListener.onWidgetClick(v, new AdClickInfo().setActionType(1).setView(v));
                    }
                }
            });
        }
    }

    public void setLooping(boolean looping) {
        // Looping goes to the video view's own player, not to the player component. If either is
        // missing, nothing changes.
        VideoPlayerView player = videoView == null ? null : videoView.getPlayer();
        if (player != null) {
            player.setNeedLooper(looping);
        }
    }
}
