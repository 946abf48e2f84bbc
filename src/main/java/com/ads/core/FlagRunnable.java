/*
 * Runnable that stores a final boolean and a final string given to its constructor; its run method
 * is native.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class FlagRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(35);
    }

    public final boolean flag;
    public final String value;

    public FlagRunnable(boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public native void run();
}
