/*
 * Runnable holding one final message string given at construction; its run body is native.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class ToastRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(386);
    }

    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public native void run();
}
