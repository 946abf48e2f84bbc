/*
 * Forwards the seven standard activity lifecycle callbacks to native implementations on behalf of
 * a LifecycleHost. An instance receives nothing until it is passed to
 * Application.registerActivityLifecycleCallbacks. Its host is fixed at construction, and the
 * native callbacks read it through that field.
 */
package com.ads.nativebridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util._5IWMJ7;

public class HostLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public final LifecycleHost host;

    static {
        _5IWMJ7.classes3Init0(44);
    }

    public HostLifecycleObserver(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
