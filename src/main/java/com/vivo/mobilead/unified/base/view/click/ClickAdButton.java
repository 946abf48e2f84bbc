/*
 * Turns a click on this ClickRecordView into an AdClickInfo and forwards it to the clickListener
 * held by the parent class. The coordinate fields inherited from ClickRecordView (rawX, rawY,
 * touchX, touchY) are copied into the info at the moment of the click.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.ClickRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickAdButton extends ClickRecordView implements S6View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 7);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -36 }, 232);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ 123 }, 78);

    public ClickAdButton(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // No info is built while no listener is set, so a click then does nothing here.
        if (clickListener != null) {
            // The fifth argument is true here, while most sibling views in this package pass
            // false. The clicked view is attached to the info.
            AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ((ClickConfig) null).WIDGET_CLICK).setView(view);
            clickListener.onWidgetClick(view, clickInfo);
        }
    }
}
