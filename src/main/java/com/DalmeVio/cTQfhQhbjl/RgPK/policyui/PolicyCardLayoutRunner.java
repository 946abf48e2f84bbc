package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.support.util._5IWMJ7;
import android.widget.RelativeLayout;

/**
 * Runnable that pairs a PolicyCard with a RelativeLayout, so layout work on that card can be
 * posted to run later through the native run.
 */
public class PolicyCardLayoutRunner implements Runnable {
    public final PolicyCard card;
    public final RelativeLayout layout;

    static {
        _5IWMJ7.classesInit0(262);
    }

    public PolicyCardLayoutRunner(PolicyCard policyCard, RelativeLayout relativeLayout) {
        this.card = policyCard;
        this.layout = relativeLayout;
    }

    @Override
    public native void run();
}
