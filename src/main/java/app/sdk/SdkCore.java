/*
 * One shared instance keeps the Application given to init and registers itself for that
 * Application's Activity lifecycle callbacks. Activities are tracked only after init, and
 * getContext returns null until then. The resumed Activity is held strongly while it is resumed.
 * The last Activity created or resumed is held weakly, so it can still be collected.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the Application and follows its Activities: the resumed one, and the last one that came up.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    private static final SdkCore INSTANCE = new SdkCore();

    private Application application;
    private Activity currentActivity;
    private WeakReference<Activity> lastActivity = new WeakReference<>(null);

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getLastActivity() {
        return lastActivity.get();
    }

    public Activity getActivity() {
        // Prefers the resumed Activity and falls back to the weak one, which may be null once that
        // Activity is destroyed or collected.
        return currentActivity != null ? currentActivity : getLastActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the pausing Activity is the current one, so a late pause of an older
        // Activity can't drop a newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lastActivity.get() == activity) {
            lastActivity.clear();
        }
    }
}
