/*
 * FrameLayout subclass with no behavior of its own.
 */
package com.vivo.mobilead.strings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container of an ad view.
 */
public class AdBaseLayout extends FrameLayout {

    /**
     * Built from code alone, with no attributes and default style 0.
     */
    public AdBaseLayout(Context context) {
        this(context, null, 0);
    }

    public AdBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
