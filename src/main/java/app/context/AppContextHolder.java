package app.context;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.net.RequestQueue;
import app.sdk.SdkCore;

/**
 * The application context, as SdkCore holds it.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkCore.getInstance().getContext();
    }

    /**
     * The queue that sends the SDK's reports.
     */
    public RequestQueue getReporter() {
        return RequestQueue.getInstance();
    }

    /**
     * The lifecycle callbacks through which SdkCore follows the app's Activities.
     */
    public Application.ActivityLifecycleCallbacks getCallbacks() {
        return SdkCore.getInstance();
    }

    /**
     * The app's settings: its default shared preferences.
     */
    public SharedPreferences getSettings() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }
}
