/*
 * Captures one SdkManager in a final field when it is built; its run method is native and takes no
 * arguments.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$CloseRunnable implements Runnable {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(227);
    }

    public SdkManager$CloseRunnable(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
