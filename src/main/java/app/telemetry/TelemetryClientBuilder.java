package app.telemetry;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {

  /**
   * apiOptions must be a TelemetryLoggingOptions or null. Anything else fails the cast with
   * ClassCastException before a client is built.
   */
  @Override
  public final Api.Client buildClient(Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object apiOptions,
      ConnectionCallbacks connectionCallbacks,
      ResultCallback connectionFailedListener) {
    return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryLoggingOptions) apiOptions,
        connectionCallbacks, connectionFailedListener);
  }

}
