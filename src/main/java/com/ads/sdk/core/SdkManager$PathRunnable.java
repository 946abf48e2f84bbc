/*
 * A Runnable that captures an SdkManager and a path string in final fields, so each run of its
 * native method sees the same two values.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$PathRunnable implements Runnable {
    public final SdkManager val$manager;
    public final String val$path;

    static {
        _5IWMJ7.classesInit0(645);
    }

    public SdkManager$PathRunnable(SdkManager manager, String path) {
        val$manager = manager;
        val$path = path;
    }

    @Override
    public native void run();
}
