/*
 * Follows activity lifecycle events for the application held by SdkCore: the constructor registers
 * the tracker for callbacks, calls ooooO0o, then logs. All seven lifecycle callbacks and every
 * method other than the constructor and the three static forwarders are native, so the Java side
 * holds the shared state they work on: two tag sets, a lock object, a main-thread Handler, a tag
 * counter, the current tag, paused and initialized flags, and an executor.
 */
package app.lifecycle;

import app.sdk.SdkCore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.util._5IWMJ7;

import com.DalmeVio.cTQfhQhbjl.ads.AdSession;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import app.log2.AppLogger;
import app.log2.HandlerHelper;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static LifecycleTracker instance;
    public final Set<String> tags = new HashSet<>();
    public final Object lock = new Object();
    public final Set<String> pendingTags = new HashSet<>();
    public final Handler handler = HandlerHelper.getMainHandler();
    public int tagCount = 0;
    public String currentTag;
    public boolean paused = false;
    public boolean initialized = false;
    /**
     * Field initializers run before the constructor body, so SdkCore must already hold an
     * Application when a tracker is created.
     */
    public Context context = SdkCore.getInstance().getApplication().getApplicationContext();
    public ScheduledExecutorService executor;

    static {
        _5IWMJ7.classesInit0(580);
    }

    /**
     * Constructing a tracker registers it with the Application, so each instance receives every
     * later activity callback.
     */
    public LifecycleTracker() {
        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
        ooooO0o();
        AppLogger.log(ByteXorDecoder.decode(new byte[]{}, 26),
                ByteStringDecoder.decode(new byte[]{}, 153));
    }

    /**
     * The three static helpers each call one final native method on the given tracker: O0OO0oo,
     * o0ooO0O or oO0o0O0.
     */
    public static void forwardSession(LifecycleTracker tracker, AdSession session) {
        tracker.O0OO0oo(session);
    }

    public static void forward(LifecycleTracker tracker) {
        tracker.o0ooO0O();
    }

    public static void forwardTag(LifecycleTracker tracker, String tag) {
        tracker.oO0o0O0(tag);
    }

    public static native LifecycleTracker oo0O0O();

    public native boolean O0oooo(Context context, String tag);

    public native void O0o0O0OO(AdSession session);

    public native boolean o0ooo0O0(String tag);

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    @Override
    public native void onActivityDestroyed(Activity activity);

    public final native boolean O0O0O0o();

    public final native boolean OOO0O0OO();

    public final native void O0ooooO(String str);

    public final native void oOo0O0(String str, AdSession adSession);

    public final native void O0OO0oo(AdSession adSession);

    public final native void OOOOO0O0(AdSession adSession);

    public final native void O0OOo();

    public final native void oO0o0O0(String str);

    public final native void oo0O0O0(String str);

    public final native void ooooO0o();

    public final native void ooooOOo();

    public final native int oo0o0OO();

    public final native int ooOOo0o();

    public final native void o0ooO0O();
}
