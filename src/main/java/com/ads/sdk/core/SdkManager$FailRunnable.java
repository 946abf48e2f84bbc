/*
 * Holds one SdkManager and one AppConfig in final fields set by the constructor; run is native, so
 * every call sees the same pair.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$FailRunnable implements Runnable {
    public final SdkManager val$manager;
    public final AppConfig val$config;

    static {
        _5IWMJ7.classesInit0(661);
    }

    public SdkManager$FailRunnable(SdkManager manager, AppConfig config) {
        val$manager = manager;
        val$config = config;
    }

    @Override
    public native void run();
}
