/*
 * Runnable holding one final url string from its constructor, with a native run body.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class UrlRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(831);
    }

    public final String url;

    public UrlRunnable(String url) {
        this.url = url;
    }

    @Override
    public native void run();
}
