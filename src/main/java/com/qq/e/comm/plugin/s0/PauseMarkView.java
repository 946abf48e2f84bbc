package com.qq.e.comm.plugin.s0;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;

import player.IconResources;

/**
 * The pause mark over a paused video: the pause icon, pulsing while shown.
 */
public class PauseMarkView extends ImageView {
    private final ObjectAnimator pulse;

    public PauseMarkView(Context context) {
        super(context);
        setImageBitmap(IconResources.getPauseIcon(context));
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        pulse.setDuration(800L);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Starts the pulse.
     */
    public void startPulse() {
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    /**
     * Stops the pulse.
     */
    public void stopPulse() {
        pulse.cancel();
        setAlpha(1f);
    }
}
