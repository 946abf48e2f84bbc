package app.bridge3;

import android.content.Context;
import android.support.util._5IWMJ7;

import session.BaseSession;

public class ServiceBridge extends BaseSession {
    static {
        // This class uses classes3Init0, not the classesInit0 used by the classes in app.natives.
        _5IWMJ7.classes3Init0(188);

    }

    /**
     * Static and native. It returns a ServiceBridge instance.
     */
    public static native ServiceBridge o0ooO0O();

    public native void OO0Oo0(Context context, String str);

    public native void oo0o0O0(Context context, String str, String str2);

    public native void OOOooOO(Context context, String str, String str2, String str3);


}
