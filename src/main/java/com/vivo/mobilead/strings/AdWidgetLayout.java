package com.vivo.mobilead.strings;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain container of an ad's widget.
 */
public class AdWidgetLayout extends FrameLayout {

    public AdWidgetLayout(Context context) {
        super(context);
    }
}
