/*
 * Handles clicks on a TouchRecordView. It packs the inherited touch coordinates into an
 * AdClickInfo, attaches the clicked view and hands the info to the parent's clickListener. Unlike
 * ClickAdButton, the info is built before the listener check, so it is created even when no
 * listener is registered.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.TouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickNotifyAdView extends TouchRecordView implements S7View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ 94 }, 106);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 40);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 221);

    public ClickNotifyAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setView(view);
        // Reading the field into a local once makes the null check and the call use the same
        // reference, even if the field is reassigned between them.
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }
}
