/*
 * A plain FrameLayout with no behaviour of its own beyond being constructed; callers add its
 * children.
 */
package com.vivo.mobilead.unified.base.view.reward.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The reward screen's widget layer.
 */
public class RewardWidgetView extends FrameLayout {

    public RewardWidgetView(Context context) {
        super(context);
    }
}
