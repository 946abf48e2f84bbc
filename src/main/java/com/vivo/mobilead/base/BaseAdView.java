package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The plain container that an ad's content view is built on.
 */
public class BaseAdView extends FrameLayout {

    public BaseAdView(Context context) {
        super(context);
    }
}
