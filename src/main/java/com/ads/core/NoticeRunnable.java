/*
 * Runnable carrying a single final message string from its constructor into a native run method.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class NoticeRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(787);
    }

    public final String message;

    public NoticeRunnable(String message) {
        this.message = message;
    }

    @Override
    public native void run();
}
