/*
 * Captures one SdkManager in a final field at construction; the native run takes no arguments and
 * so relies on that field.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$OpenMarketRunnable implements Runnable {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(468);
    }

    public SdkManager$OpenMarketRunnable(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
