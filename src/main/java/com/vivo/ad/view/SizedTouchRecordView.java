package com.vivo.ad.view;

import android.content.Context;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A picture of an ad with rounded corners whose subclass builds its click's info and hands it to
 * the listener kept here.
 */
public class SizedTouchRecordView extends AdRoundImageView {
    protected AdWidgetClickListener clickListener;

    public SizedTouchRecordView(Context context, int radius) {
        super(context, radius);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.clickListener = listener;
    }
}
