/*
 * Runnable holding one final message string, fixed by the constructor, with a native run body.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class ExitRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(32);
    }

    public final String message;

    public ExitRunnable(String message) {
        this.message = message;
    }

    @Override
    public native void run();
}
