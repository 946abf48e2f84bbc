package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener bound to one PolicyCard. The native onTouch returns true to consume an event,
 * which keeps it from the view's own click handling, or false to let it continue.
 */
public class PolicyCardTouchListener implements View.OnTouchListener {
    public final PolicyCard card;

    static {
        _5IWMJ7.classesInit0(715);
    }

    public PolicyCardTouchListener(PolicyCard policyCard) {
        this.card = policyCard;
    }

    @Override
    public native boolean onTouch(android.view.View view, MotionEvent motionEvent);
}
