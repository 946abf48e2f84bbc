package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer of the rewarded-video screen over its video.
 */
public class RewardLayer extends FrameLayout {

    public RewardLayer(Context context) {
        super(context);
    }
}
