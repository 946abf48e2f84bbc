package app.natives;

import android.support.util._5IWMJ7;

/**
 * 特征标记
 */
public class FeatureFlags {
    static {
        // Runs once at class initialization, before any of the static natives can execute.
        _5IWMJ7.classesInit0(295);

    }

    public static native String oo0o0O0(String str);

    public static native boolean OO0Oo0();

    public static native boolean OOOooOO();

    public static native boolean o0ooO0O();
}
