package com.vivo.mobilead.strings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container of an ad view, as a layout file may inflate it.
 */
public class FrameBaseView extends FrameLayout {

    public FrameBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
