/*
 * Builds a vertical layout of the SDK's play view, a title line and a description line, fills them
 * from the bound ad, and runs a pulsing alpha animation on the whole bar alongside playback.
 * Player calls check for the play view first, because it exists only once the native view is made.
 * The effect is a single animator that is kept across pause and resume and thrown away on reset or
 * destroy.
 */
package com.vivo.mobilead.unified.base.touch.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.StyleConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.media.widget.VideoPlayView;
import com.vivo.mobilead.util.AdTextUtils;

import java.util.List;

/**
 * A template's video bar: the ad's video with its title and description under it, and an attention effect
 * (the bar pulses) that the screen pauses, resets and resumes. Positions and durations are in ms. The SDK's
 * player can't seek: seeking to 0 plays the ad again from the start, other positions leave it where it is.
 */
public class ActionBar extends ViewBase {
    private VideoPlayView player;
    private TextView titleView;
    private TextView descView;
    private AdItem adItem;
    private boolean needResume;
    private boolean animationEnabled = true;
    private boolean muted;
    private ValueAnimator effect;

    public ActionBar(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    protected View createNativeView() {
        // The child views are made only here, so bindAd, setTitleVisible and the style setters do
        // nothing to them before the framework creates the native view.
        LinearLayout layout = new LinearLayout(mContext.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        player = new VideoPlayView(mContext.getContext());
        titleView = new TextView(mContext.getContext());
        descView = new TextView(mContext.getContext());
        layout.addView(player);
        layout.addView(titleView);
        layout.addView(descView);
        return layout;
    }

    public void bindAd(AdItem adItem) {
        // The ad is kept even without a player, so that reload can bind it later.
        this.adItem = adItem;
        if (player != null) {
            player.bindAd(adItem);
            titleView.setText(AdTextUtils.getTitle(adItem));
            descView.setText(AdTextUtils.getDescription(adItem));
        }
    }

    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDescVisible(boolean visible) {
        if (descView != null) {
            descView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // The style's colours for the title and the description; an empty colour keeps the default.
    public void applyStyle(StyleConfig styleConfig) {
        if (styleConfig == null || titleView == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty style colour must be a valid colour string.
        if (!TextUtils.isEmpty(styleConfig.getTitleColor())) {
            titleView.setTextColor(Color.parseColor(styleConfig.getTitleColor()));
        }
        if (!TextUtils.isEmpty(styleConfig.getDescColor())) {
            descView.setTextColor(Color.parseColor(styleConfig.getDescColor()));
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        // Turning the effect off cancels a running pulse and restores full alpha. Turning it back
        // on starts nothing until the next start or resumeEffect.
        if (!animationEnabled) {
            resetEffect();
        }
    }

    public void setInteractive(boolean interactive) {
        if (mNativeView != null) {
            mNativeView.setEnabled(interactive);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void start() {
        if (player != null) {
            // The play view is marked started before it plays, and then the pulse starts or
            // resumes along with it.
            player.markStarted();
            player.start();
        }
        resumeEffect();
    }

    public void setNeedResume(boolean needResume) {
        this.needResume = needResume;
    }

    public void resumePlay() {
        // This is one-shot: the flag is cleared as it is used, so a second call does nothing until
        // setNeedResume(true) is called again.
        if (player != null && needResume) {
            needResume = false;
            player.resumePlay();
        }
    }

    public void reload() {
        if (player != null && adItem != null) {
            player.bindAd(adItem);
        }
    }

    public void seekTo(long position) {
        if (position == 0) {
            reload();
        }
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getPlayedTime() {
        return getCurrentPosition();
    }

    public int getDurationMs() {
        return player == null ? 0 : player.getDuration();
    }

    public int getDuration() {
        return getDurationMs();
    }

    public List<Integer> getPlayRecords() {
        return player == null ? null : player.getPlayRecords();
    }

    public void resumeEffect() {
        if (!animationEnabled || mNativeView == null) {
            return;
        }
        if (effect == null) {
            // Alpha goes 1, 0.6, 1 over 1200 ms and repeats without end. The first call creates
            // and starts the animator; later calls resume the paused one.
            effect = ObjectAnimator.ofFloat(mNativeView, View.ALPHA, 1f, 0.6f, 1f);
            effect.setDuration(1200);
            effect.setRepeatCount(ValueAnimator.INFINITE);
            effect.start();
        } else {
            effect.resume();
        }
    }

    public void pauseEffect() {
        if (effect != null) {
            effect.pause();
        }
    }

    public void resetEffect() {
        if (effect != null) {
            // cancel leaves alpha wherever the pulse was, for example 0.8, so it is set back to 1
            // afterwards. Nulling the animator makes the next resumeEffect build a fresh one.
            effect.cancel();
            effect = null;
        }
        if (mNativeView != null) {
            mNativeView.setAlpha(1f);
        }
    }

    public void destroy() {
        // Stops the pulse first, so no animation runs on the bar after its player is released.
        resetEffect();
        if (player != null) {
            player.stopPlay();
            player.release();
        }
    }
}
