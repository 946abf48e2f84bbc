package com.vivo.mobilead.unified.base.view.gesture;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a shake of the phone is credited to when it is taken as a click on the ad.
 */
public class ShakeInteractionView extends FrameLayout {

    public ShakeInteractionView(Context context) {
        super(context);
    }
}
