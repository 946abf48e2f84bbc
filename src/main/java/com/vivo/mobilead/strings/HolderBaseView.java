package com.vivo.mobilead.strings;

import android.content.Context;
import android.view.View;

/**
 * A plain view that stands for an ad view in a click report.
 */
public class HolderBaseView extends View {

    public HolderBaseView(Context context) {
        super(context);
    }
}
