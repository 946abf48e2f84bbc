/*
 * Runnable that keeps one final content string from its constructor; its run method is native.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class TextRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(776);
    }

    public final String content;

    public TextRunnable(String content) {
        this.content = content;
    }

    @Override
    public native void run();
}
