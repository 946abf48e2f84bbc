/*
 * Captures an ActivityHook and an Activity in public final fields at construction, for a Runnable
 * whose run body is native; Java code cannot reassign either field afterwards.
 */
package com.ads.core;

import android.app.Activity;
import android.support.util._5IWMJ7;

public class ActivityRunnable implements Runnable {
    static {
        _5IWMJ7.classesInit0(566);
    }

    public final ActivityHook callback;
    public final Activity activity;

    public ActivityRunnable(ActivityHook callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public native void run();
}
