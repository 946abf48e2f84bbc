package com.vivo.mobilead.unified.base.template.widget;

import android.graphics.Rect;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.media.view.VideoControlView;
import com.vivo.mobilead.unified.base.template.action.ActionLayer;
import com.vivo.mobilead.video.VideoPlayerView;

/**
 * A template's action widget: the video of the ad's active button, played in the SDK's player under its
 * action layer (the button). A card over it hides the layer; the end of the play or the end card stops the
 * layer's animation. The SDK's player has no sound: rewarded and muted are states it keeps. Each progress
 * step samples the share of the widget on screen (the view ratio).
 */
public class ActionWidget extends ViewBase implements VideoControlView {
    private ActionLayer actionLayer;
    private boolean rewarded;
    private boolean muted;
    private double viewRatio;
    private double maxViewRatio;
    private double minViewRatio = -1;

    public ActionWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        return new VideoPlayerView(mContext.getContext());
    }

    private VideoPlayerView getPlayer() {
        return (VideoPlayerView) mNativeView;
    }

    @Override
    public ViewBase getButtonView() {
        return actionLayer == null ? null : actionLayer.getButtonView();
    }

    @Override
    public void setActionLayer(ActionLayer actionLayer) {
        this.actionLayer = actionLayer;
    }

    @Override
    public void setCovered(boolean covered) {
        if (actionLayer != null) {
            actionLayer.setHidden(covered);
        }
    }

    @Override
    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setProgress(int progress, boolean fromStart) {
        sampleViewRatio();
    }

    @Override
    public void setEndPageVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return decideFinalVisibility() && mNativeView != null && mNativeView.isShown();
    }

    @Override
    public void startPlay() {
        if (getPlayer() != null) {
            getPlayer().start();
        }
        if (actionLayer != null) {
            actionLayer.resumeAnim();
        }
    }

    @Override
    public void onPlayComplete() {
        if (getPlayer() != null) {
            getPlayer().pause();
        }
        if (actionLayer != null) {
            actionLayer.stopAnim();
        }
    }

    @Override
    public void onEndCardShown() {
        onPlayComplete();
        setVisibility(GONE);
    }

    @Override
    public double getViewRatio() {
        return viewRatio;
    }

    @Override
    public double getMaxViewRatio() {
        return maxViewRatio;
    }

    @Override
    public double getMinViewRatio() {
        return minViewRatio < 0 ? 0 : minViewRatio;
    }

    private void sampleViewRatio() {
        View view = mNativeView;
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Rect visible = new Rect();
        double area = view.getWidth() * (double) view.getHeight();
        viewRatio = view.getGlobalVisibleRect(visible) ? visible.width() * (double) visible.height() / area : 0;
        maxViewRatio = Math.max(maxViewRatio, viewRatio);
        minViewRatio = minViewRatio < 0 ? viewRatio : Math.min(minViewRatio, viewRatio);
    }
}
