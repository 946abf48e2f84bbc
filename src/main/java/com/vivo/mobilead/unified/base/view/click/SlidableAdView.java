/*
 * Adds a vertical slide check to click reporting on a TouchRecordView. A press stores its y
 * coordinate. On release, TouchGestureHelper.handleSlide receives the context, the ad data set
 * through setData, the release y and that stored start y, and a true result consumes the event.
 * Clicks become an AdClickInfo forwarded to the inherited clickListener.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.TouchRecordView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.reward.TouchGestureHelper;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SlidableAdView extends TouchRecordView implements S1View {

    private String firstText = ByteStringDecoder.decode(new byte[]{ }, 124);
    private String secondText = ByteXorDecoder.decode(new byte[]{ -122 }, 180);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 87);
    /**
     * Written on each press and read on the following release, so it holds the y of the most
     * recent down.
     */
    private float touchStartY;
    private AdItem adData;

    public SlidableAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, false, ((ClickConfig) null).WIDGET_CLICK).setView(view);
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // In MotionEvent, action 0 is ACTION_DOWN and 1 is ACTION_UP. Every other value, such as a
        // move or a cancel, goes straight to the parent.
        if (action != 0) {
            if (action != 1) {
                return super.onTouchEvent(motionEvent);
            } else if (TouchGestureHelper.handleSlide(getContext(), adData, motionEvent.getY(), touchStartY)) {
                // the slide on release was handled, so the event is consumed
                return true;
            }
        } else {
            // The down event still falls through to the parent, so the parent's own touch handling
            // sees the start of the gesture.
            touchStartY = motionEvent.getY();
        }
        // Reached for a down, or for an up whose slide was not handled. When handleSlide returns
        // true, the parent never sees that up event.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Until this is called, adData is null, and handleSlide receives null.
     */
    public void setData(AdItem adItem) {
        this.adData = adItem;
    }
}
