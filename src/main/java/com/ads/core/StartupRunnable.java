/*
 * Runnable with no fields whose run method is declared native.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class StartupRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(807);
    }

    @Override
    public native void run();
}
