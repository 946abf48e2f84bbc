/*
 * Supplies the telemetry service's start action, binder wrapper and feature list to the base
 * client it extends, and keeps the logging options given at construction. The constructor passes
 * its context, looper, settings and callbacks straight to the base constructor.
 */
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import app.availability.Feature;
import com.google.android.gms.common.internal.OO0Oo0_2;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.oo0o0O0_2;
import com.google.android.gms.internal.base.zaf;

/**
 * The client of the service app's telemetry service.
 */
public final class TelemetryServiceClient extends OO0Oo0_2<TelemetryService> {
    /** The telemetry API's feature (the library's CLIENT_TELEMETRY) as this core's Feature. */
    public static final Feature[] FEATURES = {new Feature(zaf.zaa.getName(), zaf.zaa.getVersion())};

    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, oo0o0O0_2 clientSettings,
            TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks,
            ResultCallback connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public TelemetryService createServiceInterface(IBinder binder) {
        // Each call wraps the binder in a new proxy that holds nothing but the binder.
        return new TelemetryService.Proxy(binder);
    }

    @Override
    public Feature[] getApiFeatures() {
        // This is the shared static array, so a caller that writes into it changes it for every
        // client.
        return FEATURES;
    }
}
