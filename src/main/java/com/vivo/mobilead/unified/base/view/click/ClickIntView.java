/*
 * Reports clicks on a TypedClickView as an AdClickInfo built from the touch coordinates the base
 * class recorded and the clicked view.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.TypedClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

import app.codec.ByteXorDecoder;

public class ClickIntView extends TypedClickView implements S7View {
    private String primaryLabel = ByteXorDecoder.decode(new byte[]{39}, 22);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-16}, 196);
    private String tertiaryLabel = ByteXorDecoder.decode(new byte[]{-104}, 173);

    public ClickIntView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // The info is created before the listener check, so it is built and then discarded when no
        // listener is registered.
        AdClickInfo bean = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ClickConfig.defaultSource).setView(v);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(v, bean);
        }
    }
}
