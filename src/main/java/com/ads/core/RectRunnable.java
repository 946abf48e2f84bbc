/*
 * Runnable holding a name and four ints, x, y, width and height, all final and set once; run is
 * native, and the constructor checks no ranges.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class RectRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(247);
    }

    public final String name;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public RectRunnable(String name, int x, int y, int width, int height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public native void run();
}
