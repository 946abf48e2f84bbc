/*
 * Captures a LifecycleTracker and an AdSession for a native run method, so the pair can be posted
 * to a handler or executor as one task.
 */
package app.lifecycle;

import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

public class EventRunnable implements Runnable {

    public final LifecycleTracker tracker;
    public final AdSession session;

    static {
        _5IWMJ7.classesInit0(552);
    }

    public EventRunnable(LifecycleTracker tracker, AdSession adSession) {
        this.tracker = tracker;
        this.session = adSession;
    }

    @Override
    public native void run();
}
