/*
 * Runnable that holds one AnalyticsManager, set at construction, and acts on it natively when run.
 */
package storage;

import android.support.util._5IWMJ7;

public class AnalyticsManagerRunnableThree implements Runnable {
    public final AnalyticsManager manager;

    static {
        _5IWMJ7.classesInit0(664);
    }

    public AnalyticsManagerRunnableThree(AnalyticsManager asmanager) {
        this.manager = asmanager;
    }

    @Override
    public native void run();
}
