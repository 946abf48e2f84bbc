/*
 * Runnable wrapping one final message string set at construction; its run method has a native
 * body.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class MessageRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(349);
    }

    public final String message;

    public MessageRunnable(String message) {
        this.message = message;
    }

    @Override
    public native void run();
}
