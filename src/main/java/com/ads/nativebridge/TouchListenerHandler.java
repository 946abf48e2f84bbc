/*
 * Touch listener bound to a RewardAdHolder and one View. The native onTouch's boolean follows
 * View.OnTouchListener: true consumes the event, so the touched view's own handling, such as a
 * click, is skipped.
 */
package com.ads.nativebridge;

import android.support.util._5IWMJ7;
import android.view.MotionEvent;
import android.view.View;

public class TouchListenerHandler implements View.OnTouchListener {
    public final RewardAdHolder touchHolder;
    public final View touchView;

    static {
        _5IWMJ7.classes3Init0(142);
    }

    public TouchListenerHandler(RewardAdHolder touchHolder, View touchView) {
        this.touchHolder = touchHolder;
        this.touchView = touchView;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
