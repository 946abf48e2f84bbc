/*
 * Captures an SdkManager and an AppConfig in final fields when it is built; its native run method
 * takes no arguments and works from that pair.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$ResultRunnable implements Runnable {
    public final SdkManager val$manager;
    public final AppConfig val$config;

    static {
        _5IWMJ7.classesInit0(824);
    }

    public SdkManager$ResultRunnable(SdkManager manager, AppConfig config) {
        val$manager = manager;
        val$config = config;
    }

    @Override
    public native void run();
}
