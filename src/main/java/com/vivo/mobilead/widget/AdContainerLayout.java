package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container an ad's views are laid out in.
 */
public class AdContainerLayout extends RelativeLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
