package com.vivo.mobilead.strings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container of an ad view, as a layout file may inflate it.
 */
public class AdAttributeLayout extends FrameLayout {

    public AdAttributeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdAttributeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
