/*
 * Reports clicks on a rounded image view as an AdClickInfo, using the touch coordinates kept by
 * AdRoundImageView and the jump and area values that NativeManager derives from the clicked view.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdRoundImageView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickAreaView extends AdRoundImageView implements S1View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 198);
    private String auxLabelB = ByteStringDecoder.decode(new byte[]{}, 129);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-43}, 225);

    public ClickAreaView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // Default info, passed on unchanged if create or any NativeManager call below throws.
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // The fifth argument is false here, while the area and jump views pass true. Unlike
            // AreaClickView, the info is built even when no listener is set.
            adClickInfo = AdClickInfo.create(rawX,
                    rawY,
                    touchX,
                    touchY,
                    false,
                    ClickConfig.defaultSource).setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable e) {
            // the empty click info is reported instead
        }
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
