/*
 * Wraps a string-to-string map whose lookup with default, key check and path-based factory are all
 * native; entries starts empty with each instance.
 */
package ad.json.model;

import android.support.util._5IWMJ7;

import java.util.HashMap;

public class NativeDictionary {

    public final HashMap<String, String> entries = new HashMap<>();

    static {
        _5IWMJ7.classesInit0(323);
    }

    public static native NativeDictionary OOOooOO(String path);

    public native String OO0Oo0(String key, String defaultValue);

    public final native boolean o0ooO0O(String key);
}
