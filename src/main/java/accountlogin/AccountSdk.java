/*
 * Keeps account SDK state: a static singleton slot and a static AccountInfo shared by every
 * instance, plus per-instance app ID, event callback, listener list and initialized flag. Static
 * helpers expose these fields to other classes, and the remaining operations are native.
 */
package accountlogin;

import app.listener.EventCallback;
import listener.SdkListener;

import android.app.Activity;
import android.content.Context;
import android.support.util._5IWMJ7;

import java.util.concurrent.CopyOnWriteArrayList;

public class AccountSdk {
    public static AccountSdk instance;
    /**
     * Static, so setAccountInfo replaces the single account that every AccountSdk instance sees.
     */
    public static AccountInfo accountInfo;
    public String appId;
    public EventCallback callback;
    /**
     * Copy-on-write, so a thread iterating the listeners while another adds one works on a stable
     * snapshot without locking.
     */
    public CopyOnWriteArrayList<SdkListener> listeners = new CopyOnWriteArrayList<>();
    public boolean initialized;

    static {
        _5IWMJ7.classesInit0(570);
    }

    public static String getAppId(AccountSdk sdk) {
        return sdk.appId;
    }

    public static EventCallback getCallback(AccountSdk sdk) {
        return sdk.callback;
    }

    /**
     * Returns its argument so the caller can assign and use it in one expression; passing null
     * clears the shared account.
     */
    public static AccountInfo setAccountInfo(AccountInfo info) {
        accountInfo = info;
        return info;
    }

    public static native AccountSdk oOo0O0();

    public native void O0OO0oo(String str);

    public native boolean O0ooooO();

    public native void OOOOO0O0(Activity activity, EventCallback ec);

    public native void oo0O0O0(Context context);

    public native void oo0o0O0(SdkListener listener);

    public native void oo0o0OO(Context context);

    public native void ooOOo0o(String str);
}
