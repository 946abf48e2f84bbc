package app.flags2;

import android.support.util._5IWMJ7;

/**
 * 字符串混合
 */
public class StringMixer {
    static {
        // Runs once at class initialization, before o0ooO0O can execute.
        _5IWMJ7.classesInit0(559);

    }

    public static native String o0ooO0O(String str1, String str2);

}
