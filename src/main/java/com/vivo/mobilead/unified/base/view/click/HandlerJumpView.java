/*
 * Reports clicks on a logo view with touch coordinates from AdLogoView plus the jump and area
 * results NativeManager computes for the clicked view, with the fifth create argument set to true.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdLogoView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class HandlerJumpView extends AdLogoView implements S2View {
    private String primaryLabel = ByteXorDecoder.decode(new byte[]{105}, 88);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 17);
    private String tertiaryLabel = ByteStringDecoder.decode(new byte[]{}, 40);

    public HandlerJumpView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // Only Exception is caught, so an Error raised in this chain is not swallowed. When an
            // Exception occurs, the blank info from the line above is reported instead.
            adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ClickConfig.defaultSource).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception ex) {
            // the empty click info is reported instead
        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
