/*
 * A Runnable that captures an SdkManager and an int state in final fields, so the state passed to
 * the constructor is fixed for every run.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$StateRunnable implements Runnable {
    public final SdkManager val$manager;
    public final int val$state;

    static {
        _5IWMJ7.classesInit0(182);
    }

    public SdkManager$StateRunnable(SdkManager manager, int state) {
        val$manager = manager;
        val$state = state;
    }

    @Override
    public native void run();
}
