/*
 * Stateless Runnable whose only method, run, has a native body.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class ShutdownRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(530);
    }

    @Override
    public native void run();
}
