/*
 * An AdContentLayout that registers itself as its own click listener and keeps its own
 * AdWidgetClickListener, set through setOnADWidgetClickListener. A click builds an AdClickInfo
 * from the inherited mRawX, mRawY, mX and mY plus NativeManager's area and jump for the view, then
 * forwards it to that listener if one is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.AdContentLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class WidgetClickListenerView extends AdContentLayout implements S8View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 135);
    private String secondText = ByteStringDecoder.decode(new byte[]{ }, 23);
    private String thirdText = ByteXorDecoder.decode(new byte[]{ 13 }, 56);
    /**
     * This class's own field, not an inherited one; only setOnADWidgetClickListener writes it and
     * only onClick reads it.
     */
    private AdWidgetClickListener adWidgetClickListener;

    public WidgetClickListenerView(Context context) {
        super(context);
        // Self-registration makes taps on this layout reach onClick below without callers wiring a
        // listener, and it only compiles because the type is a View.OnClickListener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            // Area is set before jump here, the reverse of most siblings. Any Exception leaves the
            // empty info from the line above.
            clickInfo = AdClickInfo.create(mRawX, mRawY, mX, mY, false, ((ClickConfig) null).WIDGET_CLICK).setArea(NativeManager.getInstance().getArea(view)).setJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception ignored) {
        }
        AdWidgetClickListener listener = this.adWidgetClickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        // Passing null stops forwarding: onClick still builds the info but calls no one.
        this.adWidgetClickListener = adWidgetClickListener;
    }
}
