/*
 * A frame layout that, while sliding is switched on through setSlideEnable, asks its ancestors not
 * to intercept touch events from the press until the release, so the gesture stays with this view
 * and its children. With sliding off, or for a null event, events pass through unchanged.
 */
package com.vivo.mobilead.unified.base.view.click;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.widget.AdFrameLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class SlideEnableView extends AdFrameLayout implements S14View {

    private String firstText = ByteXorDecoder.decode(new byte[]{ -112 }, 161);
    private String secondText = ByteXorDecoder.decode(new byte[]{ 15 }, 60);
    private String thirdText = ByteStringDecoder.decode(new byte[]{ }, 28);
    /**
     * False by default, so interception is left alone until setSlideEnable(true) is called.
     */
    private boolean slideEnabled;

    public SlideEnableView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // while sliding is enabled, keep parents from intercepting the gesture until it ends
        if (this.slideEnabled && motionEvent != null) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves and other actions leave the
            // earlier request in place.
            if (motionEvent.getAction() == 0) {
                requestDisallowInterceptTouchEvent(true);
            } else if (motionEvent.getAction() == 1) {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        // Dispatch to children goes on in every case, and the flag only changes what the ancestors
        // may intercept.
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setSlideEnable(boolean enable) {
        this.slideEnabled = enable;
    }
}
