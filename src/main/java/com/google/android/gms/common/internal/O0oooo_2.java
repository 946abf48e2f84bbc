package com.google.android.gms.common.internal;

import java.util.List;

/**
 * A batch of logged method calls under one telemetry settings version.
 */
public final class O0oooo_2 extends TelemetryData {
    public O0oooo_2(int version, List calls) {
        super(version, calls);
    }

    /** The settings version. */
    public int o0ooO0O() {
        return zaa();
    }

    /** The calls in the batch. */
    public List OOOooOO() {
        return zab();
    }

    /** Adds a call. */
    public void OO0Oo0(OOO0O0OO_2 call) {
        zac(call);
    }
}
