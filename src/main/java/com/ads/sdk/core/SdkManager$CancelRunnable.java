/*
 * A Runnable that captures one SdkManager in a final field and leaves all of run to native code.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$CancelRunnable implements Runnable {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(788);
    }

    public SdkManager$CancelRunnable(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
