/*
 * Lets TouchGestureHelper act on a touch gesture for the ad set through setData. onTouchEvent
 * records the y position on ACTION_DOWN and, on ACTION_UP, passes the up and down y positions to
 * the helper. A gesture the helper handles consumes the event; otherwise the base class processes
 * it as usual.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.TouchBaseView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.reward.TouchGestureHelper;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class TouchAdView2 extends TouchBaseView implements S1View {
    /**
     * Y of the last ACTION_DOWN in view coordinates, read on the following ACTION_UP.
     */
    private float touchDownY;
    private AdItem adData;
    private String primaryLabel = ByteStringDecoder.decode(new byte[]{}, 80);
    private String auxLabel = ByteStringDecoder.decode(new byte[]{}, 62);
    private String secondaryLabel = ByteXorDecoder.decode(new byte[]{-95}, 149);

    public TouchAdView2(@NonNull Context context) {
        this(context, null);
    }

    public TouchAdView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchAdView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                // Until setData is called, adData is null and every up event goes straight to the
                // base class.
                if (adData != null) {
                    float touchUpY = event.getY();
                    // a gesture handled by the helper consumes the event
                    if (TouchGestureHelper.handleSlide(getContext(), adData, touchUpY, touchDownY)) {
                        return true;
                    }
                }
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The value in place at the next ACTION_UP is the one handed to the helper.
     */
    public void setData(AdItem adData) {
        this.adData = adData;
    }
}
