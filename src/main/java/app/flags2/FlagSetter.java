package app.flags2;

import android.content.Context;
import android.support.util._5IWMJ7;

public class FlagSetter {
    static {
        // Runs once at class initialization.
        _5IWMJ7.classesInit0(383);

    }

    /**
     * Not volatile, so a write is not guaranteed to be visible right away to other threads.
     */
    public static boolean enabled;

    public static native void o0ooO0O(Context context, String str, String str2, boolean boolValue);


}
