/*
 * A Runnable built from a PaySdk whose run method is native.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class PayRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(835);
    }

    public PayRunnable(PaySdk sdk) {}

    @Override
    public native void run();
}
