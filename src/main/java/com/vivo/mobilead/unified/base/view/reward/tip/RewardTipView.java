package com.vivo.mobilead.unified.base.view.reward.tip;

import android.content.Context;
import android.widget.TextView;

/**
 * The reward screen's tip line (e.g. that the reward is earned).
 */
public class RewardTipView extends TextView {

    public RewardTipView(Context context) {
        super(context);
    }

    public void setTipText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    public void reset() {
        setText(null);
        setVisibility(GONE);
    }
}
