package com.vivo.mobilead.unified.base.view.gesture;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a slide gesture is credited to when it is taken as a click on the ad.
 */
public class SlideInteractionView extends FrameLayout {

    public SlideInteractionView(Context context) {
        super(context);
    }
}
