/*
 * Turns a click on this area view into an AdClickInfo and hands it to the widget click listener
 * inherited from AdAreaView. The touch coordinates rawX, rawY, touchX and touchY come from the
 * base class, and NativeManager supplies jump and area values for the clicked view.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdAreaView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AreaClickView extends AdAreaView implements S9View {
    private String auxLabelB = ByteStringDecoder.decode(new byte[]{}, 108);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{112}, 68);
    private String tertiaryLabel = ByteXorDecoder.decode(new byte[]{-45}, 230);

    public AreaClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener nothing is built, so NativeManager is never consulted.
        if (widgetClickListener != null) {
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // Start and end metrics are fixed at -1.0 here. If create or either NativeManager
                // call throws, the blank info from the line above is sent unchanged.
                adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ClickConfig.defaultSource).setStartMetric(-1.0).setEndMetric(-1.0).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            } catch (Throwable e) {
                // the empty click info is reported instead
            }
            widgetClickListener.onWidgetClick(v, adClickInfo);
        }
    }
}
