package app.natives;

import android.content.Context;
import android.support.util._5IWMJ7;
import android.view.View;

public class NativeHelper {
    static {
        // Runs once at class initialization, so any first call to the static natives below
        // triggers it.
        _5IWMJ7.classesInit0(784);

    }

    public static native boolean oo0o0O0(Context context);

    public static native void o0ooO0O(Context context, String str);

    public static native void OOOOO0O0(Context context, String str);

    public static native String OO0Oo0(String str);

    public static native String OOOooOO(String str);

    public static native String oOo0O0(long value);

    public static native String oo0o0OO(long value, String suffix);

    /**
     * Both methods take a flag and a mask as plain ints.
     */
    public static native void O0ooooO(View v, int flag, int mask);

    public static native boolean O0OO0oo(View v, int flag, int mask);


}
