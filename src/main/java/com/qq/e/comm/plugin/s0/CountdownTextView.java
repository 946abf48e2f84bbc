package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.widget.TextView;

/**
 * The text part of the countdown label.
 */
public class CountdownTextView extends TextView {

    public CountdownTextView(Context context) {
        super(context);
        setSingleLine(true);
    }
}
