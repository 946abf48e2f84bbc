/*
 * Counts the Activities that are started and not yet stopped, and tells each listener when that
 * count goes from 0 to 1 (foreground) or from 1 to 0 (background); the other lifecycle callbacks
 * do nothing.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's started Activities: the app is in the foreground while one of them is started.
 * Registered with the Application at its start.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityLifecycleManager instance;
    /**
     * Copy-on-write, so a listener can be added while a foreground or background loop runs over
     * the list.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only the start and stop callbacks change it, and Android calls those on the main thread.
     */
    private int startedCount;

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static ActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleManager.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isAppInBackground() {
        return !isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start fires onForeground: going from Activity A to B starts B (count 2)
        // before A stops (back to 1), so no event fires in between.
        if (++startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at 0 or above when a stop arrives without a counted start,
        // such as an Activity started before registration.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
