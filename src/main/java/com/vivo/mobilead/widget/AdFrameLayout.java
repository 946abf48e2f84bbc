/*
 * FrameLayout for an ad view; the constructor that takes only a context passes null attributes and
 * a default style of 0.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container of an ad view.
 */
public class AdFrameLayout extends FrameLayout {

    public AdFrameLayout(Context context) {
        this(context, null, 0);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
