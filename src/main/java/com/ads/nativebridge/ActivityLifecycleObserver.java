/*
 * Forwards the seven standard activity lifecycle callbacks of the application to native
 * implementations, each working against the NativeAdManager passed in at construction.
 * NativeAdManager's constructor creates and registers one instance with the application, so
 * lifecycle events for any activity reach these methods from then on.
 */
package com.ads.nativebridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util._5IWMJ7;

/**
 * Activity lifecycle observer for the native ad manager.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Manager that the native callbacks read and update; it is fixed when the observer is created.
     */
    public final NativeAdManager host;

    static {
        // Runs once when the class is initialized, before any instance or callback exists.
        _5IWMJ7.classes3Init0(5);
    }

    public ActivityLifecycleObserver(NativeAdManager host) {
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
