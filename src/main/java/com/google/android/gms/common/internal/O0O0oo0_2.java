package com.google.android.gms.common.internal;

import android.content.Context;
import android.util.SparseIntArray;

import app.availability.ServiceAvailability;
import com.google.android.gms.common.api.o0ooO0O_2;

/**
 * Checks the service app for a client, once per minimum version until reset.
 */
public final class O0O0oo0_2 {
    public final SparseIntArray results = new SparseIntArray();
    public final ServiceAvailability availability;

    public O0O0oo0_2(ServiceAvailability availability) {
        this.availability = availability;
    }

    /** 0 when the service app of at least minVersion is usable, otherwise the error code. */
    public int getClientAvailability(Context context, int minVersion) {
        int result = results.get(minVersion, -1);
        if (result == -1) {
            result = availability.isServiceAvailable(context, minVersion);
            results.put(minVersion, result);
        }
        return result;
    }

    public int getClientAvailability(Context context, o0ooO0O_2.Client client) {
        return getClientAvailability(context, client.getMinApkVersion());
    }

    /** Forgets the results, so the next check asks again. */
    public void reset() {
        results.clear();
    }
}
