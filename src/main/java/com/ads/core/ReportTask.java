/*
 * Runnable keeping a tag and five final ints from its constructor, with a native run body. All
 * five ints share one type, so swapped arguments still compile.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class ReportTask implements Runnable {
    static {
        _5IWMJ7.classesInit0(218);
    }

    public final String tag;
    public final int amount;
    public final int type;
    public final int count;
    public final int level;
    public final int delay;

    public ReportTask(String tag, int amount, int type, int count, int level, int delay) {
        this.tag = tag;
        this.amount = amount;
        this.type = type;
        this.count = count;
        this.level = level;
        this.delay = delay;
    }

    @Override
    public native void run();
}
