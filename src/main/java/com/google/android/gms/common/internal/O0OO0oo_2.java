package com.google.android.gms.common.internal;

/**
 * Which method calls of a client the service app asks to be logged: enabled, the included or
 * excluded request codes, the most calls to log and whether to time them.
 */
public final class O0OO0oo_2 {
    public final boolean enabled;
    public final boolean timingEnabled;
    public final int[] included;
    public final int[] excluded;
    public final int maxCalls;

    public O0OO0oo_2(boolean enabled, boolean timingEnabled, int[] included, int[] excluded, int maxCalls) {
        this.enabled = enabled;
        this.timingEnabled = timingEnabled;
        this.included = included;
        this.excluded = excluded;
        this.maxCalls = maxCalls;
    }

    public boolean oo0o0O0() {
        return enabled;
    }

    public boolean O0OO0oo() {
        return timingEnabled;
    }

    public int[] OOOooOO() {
        return included;
    }

    public int[] OO0Oo0() {
        return excluded;
    }

    public int o0ooO0O() {
        return maxCalls;
    }
}
