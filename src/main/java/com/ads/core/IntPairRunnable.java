/*
 * Runnable storing two final ints, width and height, from its constructor, with a native run body;
 * no range check is made on either value.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class IntPairRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(188);
    }

    public final int width;
    public final int height;

    public IntPairRunnable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public native void run();
}
