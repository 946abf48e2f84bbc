/*
 * Runnable that carries an AnalyticsManager, a map and a name to native code that runs later.
 */
package storage;

import android.support.util._5IWMJ7;

import java.util.Map;

public class AnalyticsManagerRunnableTwo implements Runnable {
    public final AnalyticsManager manager;
    public final Map params;
    public final String name;

    static {
        _5IWMJ7.classesInit0(272);
    }

    public AnalyticsManagerRunnableTwo(AnalyticsManager asmanager, Map params, String str) {
        this.manager = asmanager;
        // Stored by reference, so changes the caller makes to the map before run executes are
        // seen.
        this.params = params;
        this.name = str;
    }

    @Override
    public native void run();
}
