/*
 * Holds a service, activity and ad id as a Runnable for a later step on that activity. Its fields
 * follow the arguments of loadInActivity. The run body is native.
 */
package app.splash;

import android.app.Activity;
import android.support.util._5IWMJ7;

public class ShowTask implements Runnable {
    public final DefaultService service;
    public final Activity activity;
    public final String adId;

    static {
        _5IWMJ7.classes3Init0(133);
    }

    public ShowTask(DefaultService service, Activity activity, String adId) {
        this.service = service;
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public native void run();
}
