/*
 * Holds an SdkManager and an AppConfig that the constructor sets in final fields; run is native
 * and reuses that same pair on every call.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$SuccessRunnable implements Runnable {
    public final SdkManager val$manager;
    public final AppConfig val$config;

    static {
        _5IWMJ7.classesInit0(428);
    }

    public SdkManager$SuccessRunnable(SdkManager manager, AppConfig config) {
        val$manager = manager;
        val$config = config;
    }

    @Override
    public native void run();
}
