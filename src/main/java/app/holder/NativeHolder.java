/*
 * Holds a static instance and a lastUpdated field starting at 0; _5IWMJ7.classesInit0 runs when
 * the class loads.
 */
package app.holder;

import android.support.util._5IWMJ7;

public class NativeHolder {

    public static NativeHolder instance;

    public long lastUpdated = 0L;

    static {
        _5IWMJ7.classesInit0(276);
    }

    public static native NativeHolder o0ooO0O();
}
