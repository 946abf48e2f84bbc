/*
 * Keeps one shared account state for the app: init stores the application context, package name
 * and app type, and registers activity lifecycle callbacks that record which tracked activities
 * are resumed and which one resumed last. Account callbacks are stored by activity class name and
 * dropped when an activity of that class is destroyed. notifyLoginResult saves a logged-in flag,
 * stores the display name, calls every stored callback and reports stats for each one. init must
 * run first: until then, the flag is not saved and the stats reports get a null context.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * Keeps the account callbacks registered per activity and notifies them of login results.
 * It also tracks the resumed activities and reports account events.
 */
public class AccountManager {
    private static AccountManager instance;
    /**
     * Stays null until init runs, and notifyLoginResult checks it before touching preferences.
     */
    private Context appContext;
    /**
     * below all are cached values.
     */
    private String packageName;
    /**
     * Comes from the config in init and is passed with every stats report.
     */
    private int appType;
    /**
     * Only setLoginResult writes this, so notifyLoginResult never changes it.
     */
    private PluginInfo loginResult;

    // Resumed state of the tracked activities, keyed by class name
    private HashMap<String, Boolean> resumedActivities;
    /**
     * Set to true only when a tracked activity resumes; every other lifecycle event sets it back
     * to false.
     */
    private boolean foreground;
    /**
     * Created on the first registration; keys are canonical class names, so a second activity of
     * the same class replaces the earlier callback.
     */
    private HashMap<String, VivoAccountCallback> accountCallbacks;

    /**
     * Set on a tracked resume and cleared when that same instance is destroyed.
     */
    private Activity currentActivity = null;  // Track the most recently resumed activity

    public AccountManager() {
        this.resumedActivities = new HashMap<>();
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Only the first call does anything; later calls just log a warning and keep the cached
     * values.
     */
    public void init(Context context, VivoConfigInfo configInfo) {
        if (this.appContext == null) {
            this.appContext = context.getApplicationContext();
            this.packageName = this.appContext.getPackageName();
            this.appType = configInfo.getAppType();
            LOG.i(ByteStringDecoder.decode(new byte[]{}, 71),
                    ByteStringDecoder.decode(new byte[]{}, 59) + packageName
                            + ByteXorDecoder.decode(new byte[]{}, 99) + appType);
            // The cast relies on getApplicationContext returning the Application object.
            registerLifecycleCallbacks((Application)this.appContext);
        } else {
            LOG.w(ByteStringDecoder.decode(new byte[]{}, 201),
                    ByteStringDecoder.decode(new byte[]{}, 17));
        }
    }

    /**
     * Register an account callback associated with the given activity.
     *
     * @param activity the activity instance to track.
     * @param callback the callback to be notified on account events.
     */
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        // A null activity is ignored, and nothing is stored.
        if (activity == null) return;

        if (accountCallbacks == null) {
            accountCallbacks = new HashMap<String, VivoAccountCallback>();
        }
        // getCanonicalName returns null for anonymous and local classes, so such activities share
        // a single null key.
        accountCallbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    public void notifyLoginResult(int resultCode, PluginInfo pluginInfo, int reason) {
        if (appContext != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean hasLoggedIn = false;
            // The flag is true only when the code is 0 and pluginInfo is present; commit writes it
            // synchronously.
            if (resultCode == 0 && pluginInfo != null) {
                hasLoggedIn = true;
            }
            preferences.edit().putBoolean(ByteXorDecoder.decode(new byte[]{}, 30), hasLoggedIn).commit();
        }

        if (pluginInfo != null) {
            AccountStore.getInstance(appContext).setUsername(pluginInfo.getDisplayName());
        }

        if (accountCallbacks != null) {
            // Callbacks run in HashMap order, which is not the order in which they were
            // registered.
            for (HashMap.Entry<String, VivoAccountCallback> entry : accountCallbacks.entrySet()) {
                VivoAccountCallback callback = entry.getValue();
                if (callback == null) {
                    continue;
                }

                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    String activityName = entry.getKey();
                    LOG.d(ByteStringDecoder.decode(new byte[]{}, 232),
                            ByteStringDecoder.decode(new byte[]{}, 192) + activityName);
                }
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 64),
                        ByteXorDecoder.decode(new byte[]{}, 19) + callback.toString());
                // With code 0 and pluginInfo present, login is called; code 2 calls logout with
                // reason and sends no report; any other code, or code 0 with no pluginInfo, calls
                // cancel and reports with null name and token. With three callbacks, three reports
                // are sent.
                if (resultCode == 0 && pluginInfo != null) {
                    callback.onVivoAccountLogin(pluginInfo.getOpenId(), pluginInfo.getAccessToken(), pluginInfo.getUserName());
                    reportLoginEvent(resultCode, pluginInfo.getDisplayName(), pluginInfo.getAccessToken());
                } else {
                    if (resultCode == 2) {
                        callback.onVivoAccountLogout(reason);
                    } else {
                        callback.onVivoAccountLoginCancel();
                        reportLoginEvent(resultCode, null, null);
                    }
                }
            }
        }
    }

    /**
     * The third argument receives the access token. Calls from notifyLoginResult never pass code
     * 2, so loginResult is never left null here.
     */
    private void reportLoginEvent(int resultCode, String userName, String password) {
        String loginResult = null;
        if (resultCode == 0) {
            loginResult = ByteStringDecoder.decode(new byte[]{}, 14);
        } else if (resultCode != 2) {
            loginResult = ByteXorDecoder.decode(new byte[]{}, 192);
        }

        HashMap<String, String> params = new HashMap<String, String>();

        params.put(ByteXorDecoder.decode(new byte[]{}, 52), ByteStringDecoder.decode(new byte[]{}, 61));
        params.put(ByteStringDecoder.decode(new byte[]{}, 237), loginResult);
        params.put(ByteXorDecoder.decode(new byte[]{}, 140), ByteXorDecoder.decode(new byte[]{}, 192));
        StatsReporter.reportWithParamsAndId(params, appContext, appType, packageName, userName, password);
    }

    /**
     * A null or empty key selects one state string and any other value selects the second; the
     * event carries that string as its only argument.
     */
    public void reportAppKey(String appKey) {
        String localAppKeyState;
        if (TextUtils.isEmpty(appKey)) {
            localAppKeyState = ByteXorDecoder.decode(new byte[]{}, 61);
        } else {
            localAppKeyState = ByteXorDecoder.decode(new byte[]{}, 152);
        }
        StatsReporter.reportEvent(this.appContext, ByteStringDecoder.decode(new byte[]{}, 111), new String[]{localAppKeyState});
    }

    public void jumpToUrl(Activity activity, String url, int taskId) {
        // Any URL that is not http or https is dropped without a jump.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }

        HashMap<String, String> extraData = new HashMap<String, String>();
        // The fixed value 1001 is sent as a string, next to the URL and the task id.
        extraData.put(ByteXorDecoder.decode(new byte[]{}, 32), String.valueOf(1001));
        extraData.put(ByteStringDecoder.decode(new byte[]{}, 236), url);
        extraData.put(ByteXorDecoder.decode(new byte[]{}, 167), String.valueOf(taskId));

        // We use currentActivity if possible instead of passed-in parameter activity
        Activity hostActivity = currentActivity;
        if (hostActivity == null) {
            hostActivity = activity;
        }

        // The tag always comes from the passed activity, even when hostActivity is a different
        // activity.
        String tag = activity.getPackageName();
        JumpUtils.jumpToClientActivity(hostActivity, ByteXorDecoder.decode(new byte[]{}, 233), tag, extraData);
    }

    public void setLoginResult(PluginInfo pluginInfo){
        this.loginResult = pluginInfo;
    }

    public PluginInfo getLoginResult(){
        return this.loginResult;
    }

    public boolean hasResumedActivity() {
        // Pausing marks an entry false but never removes it, so this is true only while some
        // tracked activity is between resume and pause.
        return resumedActivities.containsValue(true);
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                foreground = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only tracked classes become currentActivity or get a true entry, while pause
                // writes false for every class.
                if (ActivityFilter.isTrackedActivity(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    foreground = true;
                    resumedActivities.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                foreground = false;
                resumedActivities.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                foreground = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                foreground = false;
                // The identity check clears currentActivity only when that exact instance is
                // destroyed, so jumpToUrl then falls back to its parameter.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (accountCallbacks != null) {
                    // The callback is removed by class name, so destroying any instance of that
                    // class drops the callback.
                    accountCallbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }
}
