/*
 * Initialises the SDK core and the ad manager, then registers the lifecycle callbacks, gives the
 * activity tracker this application as its host context, and registers three activity-lifecycle
 * listeners so that each tracker hears every activity's events.
 */
package com.sdk.app.impl;

import android.app.Application;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.AdManager2;

import api.manager.LifecycleCallbacks;
import app.sdk.SdkCore;
import app.util2.ActivityStateTracker;
import app.util2.ActivityTracker;

public class SdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.getInstance().init(this);
        AdManager2.getInstance().init(this);
        LifecycleCallbacks.register(this);
        // The tracker gets its host context before its callbacks are registered on the next line,
        // so the context is already there when the first activity event arrives.
        ActivityTracker.getInstance().hostContext = this;
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance().lifecycleCallbacks);
        registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
    }
}
