/*
 * A Runnable that captures one SdkManager in a final field; run is native and takes no arguments,
 * so the manager is all it holds.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$RefreshRunnable implements Runnable {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(429);
    }

    public SdkManager$RefreshRunnable(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
