package com.vivo.mobilead.unified.base.media.widget;

import android.content.Context;
import android.view.View;

/**
 * A view of the ad that takes the user's interaction: a click on it is a click on the ad's widget.
 */
public class InteractiveView extends View {
    public InteractiveView(Context context) {
        super(context);
    }
}
