package com.google.android.gms.common.internal;

/**
 * Holds the telemetry settings the service app last sent; null until it sends some.
 */
public final class o0ooo0O0_2 {
    public static final o0ooo0O0_2 instance = new o0ooo0O0_2();
    public volatile O0o0O0OO_2 config;

    public static o0ooo0O0_2 OOOooOO() {
        return instance;
    }

    public O0o0O0OO_2 o0ooO0O() {
        return config;
    }
}
