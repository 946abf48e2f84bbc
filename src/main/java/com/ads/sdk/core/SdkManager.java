/*
 * Extends base.BaseSdk to hold the state of an SDK built from pay channels, SdkCore instances and
 * app configs. Almost all behavior sits in native methods, among them the activity and application
 * lifecycle hooks, init, payment, exit, market, more-game and certification calls. The Java side
 * keeps mutable public fields: callback Runnables, lists of channels, cores, pending configs and
 * listeners, counters and flags, and a ResultHandler. Static accessors read these fields from a
 * manager passed in, which lets the helper Runnable and listener classes reach them, and
 * dispatchResult forwards a config to the final native O0ooooO.
 */
package com.ads.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util._5IWMJ7;
import android.widget.LinearLayout;

import com.pay.base.BasePayChannel;
import com.sdk.base.app.SdkCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.ByteStringDecoder;

import result.ErrorInfo;
import result.Response;

public class SdkManager extends base.BaseSdk {
    /**
     * Both lists are assigned in the static block after classesInit0 returns, so they are null
     * while that call runs; being final, the references never change, but the lists themselves
     * stay mutable.
     */
    public static final List<String> CHANNEL_NAMES;
    public static final List<String> EXTRA_NAMES;
    public int initState;
    /**
     * A plain HashMap with no locking of its own, so concurrent access needs outside
     * synchronization.
     */
    public final HashMap<String, Integer> channelIndexMap = new HashMap<>();
    public int payCount = 0;
    /**
     * These final lists are created empty with each instance; getPendingConfigs hands out
     * pendingConfigs itself, so changes made through that reference alter the manager's own list.
     */
    public final List<BasePayChannel> payChannels = new ArrayList<>();
    public final List<SdkCore> sdkCores = new ArrayList<>();
    public final List<AppConfig> pendingConfigs = new ArrayList<>();
    /**
     * Every callback Runnable starts as null, and the static getters return them without a check,
     * so callers must handle null until one is assigned.
     */
    public Runnable loginCallback = null;
    public Runnable payCallback = null;
    public Runnable exitCallback = null;
    public Runnable moreGameCallback = null;
    public Runnable privilegeCallback = null;
    public Runnable certificationCallback = null;
    public Runnable marketCallback = null;
    public Runnable appraiseCallback = null;
    public String productId = "";
    public int retryCount = 0;
    public int currentPayType = -1;
    public String payCode = "";
    public boolean initialized = false;
    public boolean paying = false;
    public boolean exitRequested = false;
    public SdkSettings settings = null;
    /**
     * Unlike the other lists, this field is not final, so getResultListeners returns whichever
     * list is assigned at the moment of the call.
     */
    public List<ResultListener> resultListeners = new ArrayList<>();
    public int listenerCount = 0;
    // Decoded once when the instance is created
    public String decodedText = ByteStringDecoder.decode(new byte[]{120, 54, 98, 102, 56, 112, 47, 43, 107, 80, 71, 87, 56, 52, 69,
            61, 10}, 183);
    public List<PaySubResultCallback> paySubResultCallbacks = new ArrayList<>();
    /**
     * An anonymous ResultHandler created for each instance, with its own static initializer and a
     * native o0ooO0O; getResultHandler returns this same object.
     */
    public ResultHandler resultHandler = new ResultHandler() {
        static {
            _5IWMJ7.classesInit0(557);
        }

        @Override
        public native void o0ooO0O(AppConfig config);
    };
    public SdkState sdkState = new SdkState();
    public CertificationListener certificationListener = null;
    public ProgressDialog progressDialog = null;

    static {
        // Runs once, on first use of the class and before any instance exists, so classesInit0
        // finishes before any native method here can be invoked.
        _5IWMJ7.classesInit0(636);
        CHANNEL_NAMES = new ArrayList<>();
        EXTRA_NAMES = new ArrayList<>();
    }

    // Accessors used by the helper classes
    public static Runnable getCertificationCallback(SdkManager manager) {
        return manager.certificationCallback;
    }

    public static ResultHandler getResultHandler(SdkManager manager) {
        return manager.resultHandler;
    }

    /**
     * A static bridge to the final native O0ooooO, so code that holds only a manager reference can
     * pass it a config.
     */
    public static void dispatchResult(SdkManager manager, AppConfig config) {
        manager.O0ooooO(config);
    }

    public static native SdkManager O0OOOoo();

    public static SdkSettings getSettings(SdkManager manager) {
        return manager.settings;
    }

    public static Runnable getMoreGameCallback(SdkManager manager) {
        return manager.moreGameCallback;
    }

    public static Runnable getPayCallback(SdkManager manager) {
        return manager.payCallback;
    }

    public static Runnable getExitCallback(SdkManager manager) {
        return manager.exitCallback;
    }

    public static String getDecodedText(SdkManager manager) {
        return manager.decodedText;
    }

    /**
     * The return type is a raw List, so callers must cast the elements themselves; by the field's
     * declared type they are AppConfig.
     */
    public static List getPendingConfigs(SdkManager manager) {
        return manager.pendingConfigs;
    }

    public static native void oo0o0O0(LinearLayout layout);

    public static Runnable getLoginCallback(SdkManager manager) {
        return manager.loginCallback;
    }

    public static List getResultListeners(SdkManager manager) {
        return manager.resultListeners;
    }

    public static Runnable getPrivilegeCallback(SdkManager manager) {
        return manager.privilegeCallback;
    }

    public native void O0O();

    public native void O0O0oo0(AppConfig config);

    public native void O0OOO0o0();

    public native BasePayChannel O0OOOOO0(int index);

    public native void O0OOo(String key, String value);

    public native void O0Oo0O(AppConfig config);

    public native void O0OoOO(SdkSettings settings);

    public native void O0Oooo0();

    public native Context O0oooo();

    public final native void O0ooooO(AppConfig config);

    public final native void OOO0O0OO();

    public native void OOO0ooO0(int value);

    public native void OOOOO0O0(ResultListener listener);

    /**
     * price and amount are ints, so values with a fractional part cannot be passed; all nine
     * arguments go straight to native code.
     */
    public native void OOOOOO0(String productId, String productName, int price, String orderId, String userId, String extra, int amount, int payType, String notifyUrl);

    public native int OOOOoooo(int value);

    public final native Bitmap OOOooOO(Drawable drawable);

    public native boolean OOo0oOO(int type);

    public native void OOooOo(int value);

    public native int OOooo0o0();

    public native void Oo0();

    public native void Oooo0o(Context context);

    public final native void a(Context context);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void addPaySubResultCallback(PaySubResultCallback callback);

    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    public native Application getApplication();

    public native int getDefaultPayType();

    public native int getMarketType();

    public native void init(Context context);

    public native boolean isCertificationed();

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public native void o0O0O0oo(AppConfig config);

    public native void o0O0o0O0(Runnable runnable);

    public native void o0o0O(Response response, ErrorInfo error);

    public final native Bitmap o0ooO0O();

    public native void o0ooooO();

    public native void oO0o0O0(AppConfig config);

    public native void oO0o0OO(BasePayChannel channel);

    public native boolean oOo0O();

    public final native boolean oOo0O0(BasePayChannel channel);

    public native void oo0O0O();

    public final native int oo0O0O0();

    public final native boolean oo0o0OO(List<BasePayChannel> channels);

    public native String oo0o0o(String value);

    public native void ooOOO0O(int value);

    public native void ooOoo0(int value);

    public final native void ooooOOo();

    public native void ooooo0O0(Runnable runnable);

    public native boolean openAppraise();

    public native void openCertification(CertificationListener listener);

    public native void openExitGame();

    public native boolean openMarket(String packageName);

    public native void openMoreGame();

    public native void setCCertificationListener(CertificationListener listener);

    public native void setOpenExitGameCallback(Runnable callback);

    public native void setvivoPrivilegeGame(Runnable callback);

    /**
     * A callback that takes one AppConfig; it is the element type of resultListeners, which
     * getResultListeners exposes.
     */
    public interface ResultListener {
        void onResult(AppConfig config);
    }

    /**
     * It has no methods, so any class can implement it; it is the element type of
     * paySubResultCallbacks and the parameter type of addPaySubResultCallback.
     */
    public interface PaySubResultCallback {}

    /**
     * A single-method interface implemented by the resultHandler field; its method takes one
     * AppConfig and returns nothing.
     */
    public interface ResultHandler {
        void o0ooO0O(AppConfig config);
    }
}
