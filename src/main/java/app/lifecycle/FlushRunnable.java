/*
 * Captures a LifecycleTracker for a native run method, so it can be scheduled as a task.
 */
package app.lifecycle;

import android.support.util._5IWMJ7;

public class FlushRunnable implements Runnable {

    public final LifecycleTracker tracker;

    static {
        _5IWMJ7.classesInit0(605);
    }

    public FlushRunnable(LifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public native void run();
}
