/*
 * Holds a token string and a long timestamp in public fields alongside native getters and setters,
 * so direct access to the fields bypasses those methods.
 */
package com.ads.core;

import android.support.util._5IWMJ7;

public class StoredValue {
    static {
        _5IWMJ7.classesInit0(176);
    }

    public String token;
    public long timestamp;

    public native String getToken();

    public native void setToken(String token);

    public native long getTimestamp();

    public native void setTimestamp(long timestamp);
}
