/*
 * A Runnable that captures an SdkManager and an AppConfig in final fields when it is built, so its
 * native run works on that fixed pair.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$ExitRunnable implements Runnable {
    public final SdkManager val$manager;
    public final AppConfig val$config;

    static {
        _5IWMJ7.classesInit0(430);
    }

    public SdkManager$ExitRunnable(SdkManager manager, AppConfig config) {
        val$manager = manager;
        val$config = config;
    }

    @Override
    public native void run();
}
