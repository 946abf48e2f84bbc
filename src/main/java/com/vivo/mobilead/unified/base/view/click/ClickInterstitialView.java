/*
 * Sends clicks inside the interstitial content layout to the widget click listener, packaging the
 * base layout's recorded touch position and the clicked view into an AdClickInfo.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.widget.AdContentLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickInterstitialView extends AdContentLayout implements S7View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 52);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{110}, 90);
    private String tertiaryLabel = ByteStringDecoder.decode(new byte[]{}, 131);

    public ClickInterstitialView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The coordinates come from AdContentLayout's mRawX, mRawY, mX and mY. They follow
        // create's order of raw values first and then the view-local ones.
        AdClickInfo bean = AdClickInfo.create(mRawX, mRawY, mX, mY, false, ClickConfig.defaultSource).setView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, bean);
        }
    }
}
