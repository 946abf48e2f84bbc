/*
 * Creates the connection client for the telemetry API. The API machinery calls buildClient with
 * the options given to the TelemetryClient constructor.
 */
package app.telemetry;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.o0ooO0O_2;
import com.google.android.gms.common.internal.oo0o0O0_2;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClientBuilder extends o0ooO0O_2.AbstractClientBuilder {

  @Override
  public final o0ooO0O_2.Client buildClient(Context context,
      Looper looper,
      oo0o0O0_2 clientSettings,
      Object apiOptions,
      ConnectionCallbacks connectionCallbacks,
      ResultCallback connectionFailedListener) {
    // The cast assumes apiOptions is TelemetryLoggingOptions, which the API's type parameter
    // provides. Any other options object would throw ClassCastException here.
    return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryLoggingOptions) apiOptions,
        connectionCallbacks, connectionFailedListener);
  }

}
