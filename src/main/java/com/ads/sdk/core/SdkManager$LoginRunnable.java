/*
 * A Runnable that captures one SdkManager in a final field and leaves its whole run method to
 * native code.
 */
package com.ads.sdk.core;

import android.support.util._5IWMJ7;

public class SdkManager$LoginRunnable implements Runnable {
    public final SdkManager val$manager;

    static {
        _5IWMJ7.classesInit0(106);
    }

    public SdkManager$LoginRunnable(SdkManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
