/*
 * Runnable that captures a final key string and a final value string at construction; its run
 * method is native, and either string may be null.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class KeyValueRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(829);
    }

    public final String key;
    public final String value;

    public KeyValueRunnable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public native void run();
}
