package com.vivo.mobilead.strings;

import android.content.Context;
import android.view.View;

/**
 * A plain view that stands for an ad view in a click report.
 */
public class PlainBaseView extends View {

    public PlainBaseView(Context context) {
        super(context);
    }
}
