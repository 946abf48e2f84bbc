/*
 * Holds an SdkManager and an AppConfig that are fixed at construction in final fields; run is
 * native, so running it twice reuses the same config object.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$PayResultRunnable implements Runnable {
    public final SdkManager val$manager;
    public final AppConfig val$config;

    static {
        _5IWMJ7.classesInit0(189);
    }

    public SdkManager$PayResultRunnable(SdkManager manager, AppConfig config) {
        val$manager = manager;
        val$config = config;
    }

    @Override
    public native void run();
}
