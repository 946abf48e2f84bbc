/*
 * A frame layout that reports whether it is really on screen and whether a raw screen point falls
 * inside its bounds.
 */
package com.vivo.mobilead.unified.base.touch.view;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * The area of an ad view in which touches start a slide.
 */
public class TouchAreaView extends FrameLayout {

    public TouchAreaView(Context context) {
        super(context);
    }

    public boolean isRealVisible() {
        return isShown() && getGlobalVisibleRect(new Rect());
    }

    public boolean isInTouchArea(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Edges are inclusive: at screen x 100 with width 50, any rawX from 100 to 150 counts as
        // inside.
        return rawX >= location[0] && rawX <= location[0] + getWidth()
                && rawY >= location[1] && rawY <= location[1] + getHeight();
    }
}
