package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * An icon of an ad view (a close or skip button).
 */
public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
    }
}
