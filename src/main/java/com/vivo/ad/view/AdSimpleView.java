package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

/**
 * A plain view of an ad.
 */
public class AdSimpleView extends View {

    public AdSimpleView(Context context) {
        super(context);
    }
}
