package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The reward note of an end card (what the user has earned, tapped to close the ad). While shown
 * (start to stop) it pulses to draw the eye.
 */
public class RewardView extends TextView {
    private ObjectAnimator pulse;

    public RewardView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setRewardText(String text) {
        setText(text);
    }

    public void setCloseListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void start() {
        if (pulse == null) {
            pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.6f);
            pulse.setDuration(800L);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void stop() {
        if (pulse != null) {
            pulse.cancel();
        }
        setAlpha(1f);
    }
}
