package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The bar of the rewarded-video screen that tells what earns the reward. refresh shows or hides
 * it and, when asked, lays it out again.
 */
public class RewardBarView extends FrameLayout {

    public RewardBarView(Context context) {
        super(context);
    }

    public void refresh(boolean relayout, boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (relayout) {
            requestLayout();
        }
        invalidate();
    }
}
