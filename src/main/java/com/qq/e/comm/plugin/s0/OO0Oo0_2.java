package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.widget.TextView;

/**
 * The text part of the countdown label.
 */
public class OO0Oo0_2 extends TextView {

    public OO0Oo0_2(Context context) {
        super(context);
        setSingleLine(true);
    }
}
