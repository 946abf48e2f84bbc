package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

/**
 * Sends telemetry batches to the service app.
 */
public interface O0O0Oo_2 {
    Task<Void> log(TelemetryData data);
}
