package com.google.android.gms.common.internal;

/**
 * The service app's telemetry settings for all APIs: logging on, timing on, the batch period, the
 * most calls per batch and the settings' version.
 */
public final class O0o0O0OO_2 {
    public final boolean enabled;
    public final boolean timingEnabled;
    public final int batchPeriodMillis;
    public final int maxCalls;
    public final int version;

    public O0o0O0OO_2(boolean enabled, boolean timingEnabled, int batchPeriodMillis, int maxCalls, int version) {
        this.enabled = enabled;
        this.timingEnabled = timingEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxCalls = maxCalls;
        this.version = version;
    }

    public boolean OO0Oo0() {
        return enabled;
    }

    public boolean oo0o0O0() {
        return timingEnabled;
    }

    public int o0ooO0O() {
        return batchPeriodMillis;
    }

    public int OOOooOO() {
        return maxCalls;
    }

    public int O0OO0oo() {
        return version;
    }
}
