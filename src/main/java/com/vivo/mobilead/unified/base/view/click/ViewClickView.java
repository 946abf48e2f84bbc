/*
 * Install-button view that, on click, reapplies its current state and reports an AdClickInfo. The
 * info carries the inherited touch coordinates, start and end metrics of -1.0, and NativeManager's
 * jump and area values for the clicked view.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.InstallButtonView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ViewClickView extends InstallButtonView implements S9View {
    private String auxLabelB = ByteXorDecoder.decode(new byte[]{-48}, 226);
    private String secondaryLabel = ByteStringDecoder.decode(new byte[]{}, 212);
    private String tertiaryLabel = ByteXorDecoder.decode(new byte[]{-76}, 129);

    public ViewClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing at all, not even the state refresh.
        if (widgetClickListener != null) {
            applyState(state);
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // Any Throwable from create or NativeManager leaves the blank info above, which is
                // still sent.
                adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ClickConfig.defaultSource).setStartMetric(-1.0).setEndMetric(-1.0).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable e) {
                // the empty click info is reported instead
            }
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
