/*
 * Holds a service, activity, ad id and load data as a Runnable, so a load for that activity can
 * run later on another thread or handler. Its fields follow the arguments of showInActivity. The
 * run body is native.
 */
package app.splash;

import android.app.Activity;
import android.support.util._5IWMJ7;

public class LoadTask implements Runnable {
    public final DefaultService service;
    public final Activity activity;
    public final String adId;
    public final String loadData;

    static {
        _5IWMJ7.classes3Init0(75);
    }

    public LoadTask(DefaultService service, Activity activity, String adId, String loadData) {
        this.service = service;
        this.activity = activity;
        this.adId = adId;
        this.loadData = loadData;
    }

    @Override
    public native void run();
}
