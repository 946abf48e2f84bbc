/*
 * Handles clicks on an InstallButtonView. When a widget listener is set, it first reapplies the
 * inherited state, then builds an AdClickInfo from the inherited touch coordinates and
 * NativeManager's area and jump for the view. That info goes to the listener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.InstallButtonView;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class MultiClickAdView extends InstallButtonView implements S4View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ -107 }, 164);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 143);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 51);

    public MultiClickAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the state is not reapplied either, so the click leaves the view
        // unchanged.
        if (widgetClickListener != null) {
            applyState(state);
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // This path sets the fifth argument to true, both metrics to -1.0 and the click
                // type to 1. Catching Throwable also swallows Errors, and on any failure the
                // listener receives the empty info from above.
                clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ((ClickConfig) null).WIDGET_CLICK).setStartMetric(-1.0d).setEndMetric(-1.0d).setClickType(1).setArea(NativeManager.getInstance().getArea(view)).setJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable ignored) {
            }
            widgetClickListener.onWidgetClick(view, clickInfo);
        }
    }
}
