/*
 * Content layout that registers itself as its own click listener and reports clicks through a
 * privately stored listener rather than the inherited one. onTouchEvent captures the raw and local
 * coordinates of each ACTION_UP before the base class handles the event. onClick then packages
 * them with NativeManager's area and jump values into an AdClickInfo.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.AdContentLayout;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchClickView extends AdContentLayout implements S1View {
    private AdWidgetClickListener clickListener;
    /**
     * Despite their names, downX and downY hold the local coordinates of the last ACTION_UP, not
     * of the down event. All four values stay at 0 until the first release.
     */
    private int downX = 0;
    private int downY = 0;

    private int rawX = 0;
    private int rawY = 0;
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 82);
    private String auxLabelB = ByteXorDecoder.decode(new byte[]{36}, 22);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{62}, 10);

    public TouchClickView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            adClickInfo = AdClickInfo.create(rawX, rawY, downX, downY, false, ClickConfig.defaultSource).setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
        } catch (Exception e) {
            // the empty click info is reported instead
        }
        if (clickListener != null) {
            clickListener.onWidgetClick(v, adClickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Capturing before calling super matters, because the base handling of ACTION_UP is what
        // leads to onClick, which reads these fields.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
    }
}
