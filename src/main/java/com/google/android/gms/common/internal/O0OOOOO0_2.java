/*
 * Makes a fresh TelemetryClient, using the zaa default options, on each call.
 */
package com.google.android.gms.common.internal;

import android.content.Context;

import app.telemetry.TelemetryClient;

/**
 * Gives the telemetry client.
 */
public final class O0OOOOO0_2 {
    public static O0O0Oo_2 getClient(Context context) {
        return new TelemetryClient(context, TelemetryLoggingOptions.zaa);
    }
}
