package com.vivo.mobilead.unified.base.template.action;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.vivo.ad.model.ActiveButton;
import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.media.view.VideoControlView;
import com.vivo.mobilead.unified.base.touch.TouchTracker;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;

/**
 * The action layer over an action video: the template's button view. A tap on it is a widget click, a slide
 * (through its touch tracker) goes to the interaction listener; the button pulses while the video plays and
 * is hidden while a card covers the video.
 */
public class ActionLayer {
    private final Context context;
    private final AdItem adItem;
    private final VideoControlView videoView;
    private final ViewBase buttonView;
    private TouchTracker touchTracker;
    private AdWidgetClickListener clickListener;
    private InteractionListener listener;
    private VafContext vafContext;
    private ViewManager viewManager;
    private ValueAnimator animator;

    public ActionLayer(Context context, AdItem adItem, VideoControlView videoView, ViewBase buttonView) {
        this.context = context;
        this.adItem = adItem;
        this.videoView = videoView;
        this.buttonView = buttonView;
    }

    public void setTouchTracker(TouchTracker touchTracker) {
        this.touchTracker = touchTracker;
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * Sets the layer up for the ad's active button: the touch tracker works at the template's scale and hands
     * slides to the listener, a tap is a widget click, and an animated button starts pulsing.
     */
    public void init(float density, ActiveButton activeButton) {
        if (touchTracker != null) {
            touchTracker.setScale(density);
            touchTracker.setClickListener(listener);
        }
        View view = getView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onWidgetClick(v, new AdClickInfo().setView(v).setClickType(1));
                    }
                }
            });
        }
        if (activeButton != null && activeButton.isAnimated()) {
            resumeAnim();
        }
    }

    public ViewBase getButtonView() {
        return buttonView;
    }

    public View getView() {
        return buttonView == null ? null : buttonView.getNativeView();
    }

    public void setHidden(boolean hidden) {
        if (buttonView != null) {
            buttonView.setVisibility(hidden ? ViewBase.GONE : ViewBase.VISIBLE);
        }
        if (hidden) {
            stopAnim();
        }
    }

    public void resumeAnim() {
        View view = getView();
        if (view == null) {
            return;
        }
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else {
            animator.resume();
        }
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
