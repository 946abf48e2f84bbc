/*
 * Process-wide singleton that tracks whether the app's UI has gone to the background and tells
 * registered listeners when that changes. A trim-memory signal for hidden UI sets
 * pendingBackground and notifies with true. The next activity creation or resume clears it and
 * notifies with false. foregroundKnown records that the state has been established, either by one
 * of those events or by a one-time memory-state query in checkForeground. Registration and the
 * listener list are guarded by the singleton's monitor.
 */
package api.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleCallbacks
        implements android.app.Application.ActivityLifecycleCallbacks, ComponentCallbacks2
{
    public interface LifecycleListener {
        void onForegroundChanged(boolean background);
    }

    public static final LifecycleCallbacks instance = new LifecycleCallbacks();
    public boolean registered;
    public final ArrayList listeners;
    /**
     * True while the app is believed to be in the background. The lifecycle callbacks flip it with
     * compareAndSet, so each transition notifies listeners once.
     */
    public final java.util.concurrent.atomic.AtomicBoolean pendingBackground = new AtomicBoolean();
    /**
     * Becomes true once any lifecycle event or checkForeground has determined the state, and is
     * never reset to false.
     */
    public final java.util.concurrent.atomic.AtomicBoolean foregroundKnown = new AtomicBoolean();

    public static void register(Application application)
    {
        LifecycleCallbacks instanceV = instance;
        synchronized (instanceV) {
            // The flag makes repeated calls harmless; without it, the same object would be
            // registered twice.
            if (!instanceV.registered) {
                application.registerActivityLifecycleCallbacks(instanceV);
                application.registerComponentCallbacks(instanceV);
                instanceV.registered = true;
            }
        }
    }

    public LifecycleCallbacks()
    {
        registered = false;
        listeners = new ArrayList();
    }

    public static LifecycleCallbacks getInstance()
    {
        return instance;
    }

    /**
     * Returns the best known background state. If nothing is known yet and
     * AndroidVersions.isLegacyEnabled() is false, the caller's default bool is returned unchanged;
     * otherwise the process importance is queried.
     */
    public boolean checkForeground(boolean bool)
    {
        if (!foregroundKnown.get())
        {
            if (!app.util.AndroidVersions.isLegacyEnabled())
                return bool;
            ActivityManager.RunningAppProcessInfo runningappprocessinfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningappprocessinfo);
            // getAndSet ensures that only the first caller acts on the query. Importance above 100
            // (IMPORTANCE_FOREGROUND) means not in the foreground, so background is recorded here
            // without notifying listeners.
            if (!foregroundKnown.getAndSet(true) && runningappprocessinfo.importance > 100)
            {
                pendingBackground.set(true);
                return isBackgroundPending();
            }
        }
        return isBackgroundPending();
    }

    public final void notifyListeners(boolean background)
    {
        // Uses the same lock as addListener, so the list cannot change during iteration; listeners
        // are called while the lock is held.
        synchronized (instance) {
            for (Object obj : listeners) {
                LifecycleListener listener = (LifecycleListener)obj;
                listener.onForegroundChanged(background);
            }
        }
    }

    public void addListener(LifecycleListener lifecyclelistener)
    {
        synchronized (instance)
        {
            listeners.add(lifecyclelistener);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        AtomicBoolean known = foregroundKnown;
        // compareAndSet clears a pending background state atomically, so only one of several
        // concurrent creations or resumes notifies. foregroundKnown is set either way.
        boolean isPendingBackground = pendingBackground.compareAndSet(true, false);
        known.set(true);
        if (isPendingBackground)
            notifyListeners(false);
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        AtomicBoolean known = foregroundKnown;
        boolean isPendingBackground = pendingBackground.compareAndSet(true, false);
        known.set(true);
        if (isPendingBackground)
            notifyListeners(false);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
    }

    @Override
    public final void onLowMemory()
    {
    }

    @Override
    public final void onTrimMemory(int i)
    {
        // 20: the app's UI was hidden
        if (i == 20 && pendingBackground.compareAndSet(false, true))
        {
            foregroundKnown.set(true);
            notifyListeners(true);
        }
    }

    public boolean isBackgroundPending()
    {
        return pendingBackground.get();
    }


}
