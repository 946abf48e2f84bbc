/*
 * Converts a click on the AdClickView into an AdClickInfo holding the inherited raw and local
 * touch coordinates and the clicked view, then hands it to the widget click listener if one is
 * set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickLinkView extends AdClickView implements S1View {
    private String primaryLabel = ByteXorDecoder.decode(new byte[]{33}, 16);
    private String auxLabelB = ByteStringDecoder.decode(new byte[]{}, 210);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-19}, 217);

    public ClickLinkView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // No jump or area lookup happens here, so a failure in create is not caught.
        AdClickInfo adClickInfo = AdClickInfo.create(rawX, rawY, touchX,
                touchY, false, ClickConfig.defaultSource).setView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
