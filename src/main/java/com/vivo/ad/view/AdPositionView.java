package com.vivo.ad.view;

import android.content.Context;

/**
 * A container of an ad that reports its clicks, with where it was touched, to its listener
 * (an AdAreaView under the name its subclass uses).
 */
public class AdPositionView extends AdAreaView {

    public AdPositionView(Context context) {
        super(context);
    }
}
