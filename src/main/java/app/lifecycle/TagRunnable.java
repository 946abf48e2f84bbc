/*
 * Captures a LifecycleTracker and a tag string for a native run method, so the pair can be
 * scheduled together.
 */
package app.lifecycle;

import android.support.util._5IWMJ7;

public class TagRunnable implements Runnable {

    public final LifecycleTracker tracker;
    public final String tag;

    static {
        _5IWMJ7.classesInit0(112);
    }

    public TagRunnable(LifecycleTracker tracker, String str) {
        this.tracker = tracker;
        this.tag = str;
    }

    @Override
    public native void run();
}
