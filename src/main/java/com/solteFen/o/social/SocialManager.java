/*
 * Forms the Java side of a social SDK manager: one class offers login, logout, sharing, invites,
 * user info, mini-program and app launches, and Activity lifecycle forwarding, and every one of
 * these methods is native, so its behaviour is not visible here. The Java code holds only the
 * state those natives work on: the agent list, a wx app id, callback lists, an init flag and a
 * login type. The nested static Runnable and ResultCallback classes only capture their constructor
 * arguments in final fields, and their run and onResult bodies are native as well. Every class
 * first calls _5IWMJ7.classesInit0 with its own distinct constant from a static initializer, so
 * that call finishes before any code of that class runs.
 */
package com.solteFen.o.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._5IWMJ7;

import com.social.sdk.SocialSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.LoginResultListener;
import callbacks.ResultCallback;
import callbacks.SdkResult;
import callbacks.StringResultCallback;

public class SocialManager
{
    /**
     * No Java code here assigns this field except the static block below, which sets it to null;
     * getInstance is native.
     */
    private static SocialManager instance;
    /**
     * Marked volatile, so a value written by one thread, for example through setWxAppid, is seen
     * by reads on other threads without locking.
     */
    private volatile String wxAppid;
    private boolean initialized = false;
    private List<LoginResultListener> miniProgramCallbacks;
    /**
     * A CopyOnWriteArrayList lets listeners be iterated while another thread adds to the list:
     * each iteration walks a snapshot and never throws ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<StringResultCallback> wxConfigCallbacks;
    /**
     * Starts at 0 until native code changes it.
     */
    private int loginType = 0;

    /**
     * Returns the manager's own agents list, not a copy, so changes made by the caller show up in
     * the manager. The ArrayList is not synchronized, and a null manager throws
     * NullPointerException.
     */
    public static List getAgents(SocialManager manager)
    {
        return manager.agents;
    }

    /**
     * The three private a overloads differ only by parameter (none, a Context, a String), and Java
     * resolves a call to one of them by its argument types.
     */
    private native void a();

    private native void a(Context context);

    private native void a(String value);

    public static native SocialManager getInstance();

    /**
     * The activityOn methods mirror the Activity lifecycle callbacks one for one, so a host
     * Activity forwards each callback with itself as the first argument.
     */
    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnRestart(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

    public native void activityOnStop(Activity activity);

    /**
     * The lower-case "on" in this name must match exactly in any caller and in the native binding.
     */
    public native void activityonStart(Activity activity);

    public native void askPeopleForSomething(int code, String[] items, String title, String message, int option);

    public native void dispatchLaunchAppResult(String source, int code, String message, String data);

    public native void dispatchLaunchMiniProgramResult(int code, String message, String data);

    /**
     * Most operations select an SDK by this integer agent number; share, invite and the map-based
     * calls carry their input in a HashMap instead.
     */
    public native SocialSdk getAgent(int agentNo);

    public native SocialSdk getDefaultAgent();

    public native HashMap<String, String> getLoginResult(int agentNo);

    public native HashMap<String, String> getUserInfo(int agentNo);

    public native void init();

    public native void invite(HashMap<String, String> params);

    public native Boolean inviteEnable(HashMap<String, String> params);

    public native boolean isInited(int agentNo);

    public native boolean isLogined(int agentNo);

    public native boolean isSupportSocialAgent(int agentNo);

    public native void launchMiniProgram(int agentNo, String programId, String path);

    public native void launchPage(int agentNo, String page, String params);

    /**
     * Three login overloads take the agent number alone, with an int type, or with a
     * ResultCallback that gets the SdkResult.
     */
    public native void login(int agentNo);

    public native void login(int agentNo, int type);

    public native void login(int agentNo, ResultCallback callback);

    public native void logout(int agentNo);

    public native void openApplication(int agentNo);

    public native void openWxCustomer(String id, String url, ResultCallback callback);

    /**
     * Both register methods take listeners that match the miniProgramCallbacks and
     * wxConfigCallbacks field types.
     */
    public native void registerMiniProgramCallbacks(LoginResultListener callback);

    public native void registerWxConfigCallback(StringResultCallback callback);

    public native void setUserInfo(int agentNo, HashMap<String, String> params);

    public native void setWxAppid(String appid);

    public native void share(HashMap<String, String> params);

    public native void share(HashMap<String, String> params, ResultCallback callback);

    public native void shareWithDialog(HashMap<String, String> params);

    public native void shareWithDialog(HashMap<String, String> params, ResultCallback callback);

    public native void updateUserInfo(int agentNo, int type);

    public native void updateUserInfo(int agentNo, ResultCallback callback);

    /**
     * Holds only the params map; the owner passed to the constructor is dropped.
     */
    public static class MapTask implements Runnable {
        public final HashMap map;

        static {
            // Runs once when the class is first initialized, so it completes before any
            // constructor or run call of this class.
            _5IWMJ7.classesInit0(210);
        }

        public MapTask(SocialManager owner,HashMap params)
        {
            map = params;
        }

        /**
         * Takes its MapTask but keeps no reference to it.
         */
        public static class MapTaskCallback implements ResultCallback{
            static {
                _5IWMJ7.classesInit0(461);
            }

            public MapTaskCallback(MapTask task){}

            @Override
            public native void onResult(SdkResult result);
        }

        @Override
        public native void run();
    }

    /**
     * Captures an int index for the native run.
     */
    public static class IndexTask implements Runnable {
        public final int index;

        static {
            _5IWMJ7.classesInit0(449);
        }

        public IndexTask(SocialManager owner,int i)
        {
            index = i;
        }

        /**
         * Keeps its IndexTask, which gives onResult a path back to the captured index.
         */
        public static class IndexTaskCallback implements ResultCallback{
            public final SocialManager.IndexTask task;

            static {
                _5IWMJ7.classesInit0(217);
            }

            public IndexTaskCallback(SocialManager.IndexTask i){ task = i;}

            @Override
            public native void onResult(SdkResult result);
        }

        @Override
        public native void run();
    }

    /**
     * Captures a share map and a ResultCallback; nothing here checks either for null.
     */
    public static class ShareWithCallbackTask implements Runnable {
        public final HashMap map;
        public final ResultCallback callback;

        static {
            _5IWMJ7.classesInit0(160);
        }

        public ShareWithCallbackTask(SocialManager owner,HashMap param,ResultCallback cb)
        {
            map = param;
            callback = cb;
        }

        @Override
        public native void run();
    }

    /**
     * Has the same two fields as ShareWithCallbackTask, with its own class initialization.
     */
    public static class MapCallbackTask implements Runnable {
        public final HashMap map;
        public final ResultCallback callback;

        static {
            _5IWMJ7.classesInit0(746);
        }

        public MapCallbackTask(SocialManager owner,HashMap params,ResultCallback cb)
        {
            map = params;
            callback = cb;
        }

        @Override
        public native void run();
    }

    /**
     * Holds a map; its nested ShareTaskCallback takes the task but keeps no reference to it.
     */
    public static class ShareTask implements Runnable {
        public final HashMap map;

        static {
            _5IWMJ7.classesInit0(423);
        }

        public ShareTask(SocialManager owner,HashMap params)
        {
            map = params;
        }

        public static class ShareTaskCallback implements ResultCallback{
            static {
                _5IWMJ7.classesInit0(572);
            }

            public ShareTaskCallback(SocialManager.ShareTask task){}

            @Override
            public native void onResult(SdkResult result);
        }

        @Override
        public native void run();
    }

    /**
     * Captures two strings and a callback, in the same shape as openWxCustomer's parameters.
     */
    public static class LaunchCallbackTask implements Runnable {
        public final String arg1;
        public final String arg2;
        public final ResultCallback callback;

        static {
            _5IWMJ7.classesInit0(688);
        }

        public LaunchCallbackTask(SocialManager owner,String s, String s1, ResultCallback cb)
        {
            arg1 = s;
            arg2 = s1;
            callback = cb;
        }

        @Override
        public native void run();
    }

    /**
     * Pairs one int with a ResultCallback.
     */
    public static class SingleIntCallbackTask implements Runnable {
        public final int value;
        public final ResultCallback callback;

        static {
            _5IWMJ7.classesInit0(462);
        }

        public SingleIntCallbackTask(SocialManager owner,int param,ResultCallback cb)
        {
            value = param;
            callback = cb;
        }

        @Override
        public native void run();
    }

    /**
     * Captures a user info map; UserInfoTaskCallback, like ShareTaskCallback, drops the task it is
     * given.
     */
    public static class UserInfoTask implements Runnable {
        public final HashMap map;

        static {
            _5IWMJ7.classesInit0(544);
        }

        public UserInfoTask(SocialManager owner,HashMap param)
        {
            map = param;
        }

        public static class UserInfoTaskCallback implements ResultCallback{
            static {
                _5IWMJ7.classesInit0(561);
            }

            public UserInfoTaskCallback(SocialManager.UserInfoTask param){}

            @Override
            public native void onResult(SdkResult result);
        }

        @Override
        public native void run();
    }

    /**
     * Pairs an int index with a ResultCallback, matching login(int, ResultCallback) and
     * updateUserInfo(int, ResultCallback).
     */
    public static class IndexCallbackTask implements Runnable {
        public final int index;
        public final ResultCallback callback;

        static {
            _5IWMJ7.classesInit0(207);
        }

        public IndexCallbackTask(SocialManager owner,int i, ResultCallback cb)
        {
            index = i;
            callback = cb;
        }

        @Override
        public native void run();
    }

    /**
     * Holds only an int id.
     */
    public static class IdTask implements Runnable {
        public final int id;

        static {
            _5IWMJ7.classesInit0(343);
        }

        public IdTask(SocialManager owner,int i)
        {
            id = i;
        }

        @Override
        public native void run();
    }

    /**
     * Of the top-level tasks here, only this one keeps the owning SocialManager, next to a name
     * and a SocialSdk instance.
     */
    public static class AgentTask implements Runnable {
        public final SocialSdk agent;
        public final String name;
        public final SocialManager manager;

        static {
            _5IWMJ7.classesInit0(825);
        }

        public AgentTask(SocialManager owner,String s, SocialSdk sdk)
        {
            manager = owner;
            name = s;
            agent = sdk;
        }

        @Override
        public native void run();
    }

    /**
     * Holds a single int; it has the same shape as IdTask and differs only in its class
     * initialization.
     */
    public static class SingleIntTask implements Runnable {
        public final int value;

        static {
            _5IWMJ7.classesInit0(593);
        }

        public SingleIntTask(SocialManager owner,int i)
        {
            value = i;
        }

        @Override
        public native void run();
    }

    /**
     * Takes an owner but stores nothing, so onResult can act only on its SdkResult argument and
     * static state.
     */
    public static class ResultCallbackAdapter implements ResultCallback {
        static {
            _5IWMJ7.classesInit0(294);
        }

        public ResultCallbackAdapter(SocialManager owner){}

        @Override
        public native void onResult(SdkResult result);
    }

    /**
     * Captures two ints, and both nested callbacks hold this task, so either one can read first
     * and second when a result arrives.
     */
    public static class ResultPairTask implements Runnable {
        public final int first;
        public final int second;

        static {
            _5IWMJ7.classesInit0(135);
        }

        /**
         * Keeps its ResultPairTask in a final field, so the captured ints stay reachable after run
         * returns.
         */
        public static class ResultForwardCallback implements ResultCallback{
            public final SocialManager.ResultPairTask task;

            static {
                _5IWMJ7.classesInit0(613);
            }

            public ResultForwardCallback(SocialManager.ResultPairTask resultPairTask){
                this.task = resultPairTask;
            }

            @Override
            public native void onResult(SdkResult result);
        }

        /**
         * Built the same way as ResultForwardCallback but is a separate class with its own
         * initialization.
         */
        public static class ResultRelayCallback implements ResultCallback{
            public final SocialManager.ResultPairTask task;

            static {
                _5IWMJ7.classesInit0(481);
            }

            public ResultRelayCallback(SocialManager.ResultPairTask resultPairTask){
                this.task = resultPairTask;
            }

            @Override
            public native void onResult(SdkResult result);
        }

        public ResultPairTask(SocialManager owner,int i, int j)
        {
            first = i;
            second = j;
        }

        @Override
        public native void run();
    }

    /**
     * Has the same fields as ResultPairTask but only one nested callback.
     */
    public static class IntPairTask implements Runnable {
        public final int first;
        public final int second;

        static {
            _5IWMJ7.classesInit0(439);
        }

        /**
         * Keeps its IntPairTask so onResult can read the two ints.
         */
        public static class IntPairTaskCallback implements ResultCallback{
            public final SocialManager.IntPairTask task;

            static {
                _5IWMJ7.classesInit0(711);
            }

            public IntPairTaskCallback(SocialManager.IntPairTask intPairTask){
                this.task = intPairTask;
            }

            @Override
            public native void onResult(SdkResult result);
        }

        public IntPairTask(SocialManager owner,int i, int j)
        {
            first = i;
            second = j;
        }

        @Override
        public native void run();
    }

    /**
     * Static and final, so it is assigned exactly once, in the static block below.
     */
    private static final List<String> stringList;
    /**
     * Initialized when the instance is constructed, so it is non-empty-safe but empty until native
     * code or getAgents callers add entries.
     */
    private List<SocialSdk> agents = new ArrayList<>();

    // Runtime class setup, then the static state
    static {
        _5IWMJ7.classesInit0(313);
        // The trailing braces create an anonymous subclass of ArrayList rather than a plain
        // ArrayList, so getClass() on it is not ArrayList.class.
        stringList = new ArrayList<String>() {};
        // Sets the instance field to null when the class is initialized; no other Java code shown
        // here writes it.
        instance = null;
    }

}
