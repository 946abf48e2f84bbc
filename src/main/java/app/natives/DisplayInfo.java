package app.natives;

import android.content.Context;
import android.graphics.Point;
import android.support.util._5IWMJ7;
import android.view.View;

/**
 * 显示信息
 */
public class DisplayInfo {
    static {
        // Runs once at class initialization.
        _5IWMJ7.classesInit0(111);

    }

    /**
     * Every member is a static native method, so the first call to any of them triggers the
     * initializer above.
     */
    public static native boolean OOOOO0O0(Context context);

    public static native boolean OOOooOO(Context context);

    public static native int O0OO0oo(Context context);

    public static native int OO0Oo0(Context context);


    public static native Point O0ooooO(Context context);

    public static native int oO0o0O0(Context context);

    public static native int oOo0O0(Context context);

    public static native boolean o0ooO0O(Context context);

    public static native boolean oo0O0O0(Context context);

    public static native int oo0o0O0(Context context);

    public static native int O0O0O0o(View view);

    public static native boolean ooOOo0o(Context context);


    public static native int oo0o0OO(Context context);
}
