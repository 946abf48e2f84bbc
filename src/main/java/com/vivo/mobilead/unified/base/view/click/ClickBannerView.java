/*
 * Forwards each click on the rounded image view as an AdClickInfo carrying the base class's raw
 * and local touch coordinates plus the clicked view itself.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdRoundImageView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ClickBannerView extends AdRoundImageView implements S7View {
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 34);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-64}, 244);
    private String tertiaryLabel = ByteStringDecoder.decode(new byte[]{}, 80);

    public ClickBannerView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // There is no try block because no NativeManager call is made, so jump and area stay unset
        // and any exception from create propagates to the caller.
        AdClickInfo bean = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ClickConfig.defaultSource).setView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, bean);
        }
    }
}
