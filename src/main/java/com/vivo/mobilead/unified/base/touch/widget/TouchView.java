package com.vivo.mobilead.unified.base.touch.widget;

import android.content.Context;
import android.view.View;

/**
 * A touch area of a template's ad: a click on it is a click on the ad's widget.
 */
public class TouchView extends View {
    public TouchView(Context context) {
        super(context);
    }
}
