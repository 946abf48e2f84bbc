/*
 * Sends telemetry data to the client telemetry service through the Google Play services API
 * machinery. The static API pairs the name "ClientTelemetry.API" with TelemetryClientBuilder and
 * CLIENT_KEY, so the client that runs a request is a TelemetryServiceClient. log wraps the data in
 * a TelemetryRequestAdapter and submits it as a best-effort write. The returned Task completes
 * when the adapter sets its result.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.O0OO0oo_2;
import com.google.android.gms.common.api.o0ooO0O_2;
import com.google.android.gms.common.internal.O0O0Oo_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

import api.manager.TypedApiCall;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends O0OO0oo_2 implements O0O0Oo_2 {

  /**
   * Identifies this client type. The same instance is handed to the API below, and
   * TelemetryRequestAdapter reads it too.
   */
  public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();

  public static final o0ooO0O_2.AbstractClientBuilder BUILDER =
      new TelemetryClientBuilder();

  /**
   * Declared after BUILDER and CLIENT_KEY because static fields initialise in textual order;
   * declared earlier, it would see both as null.
   */
  public static final o0ooO0O_2<TelemetryLoggingOptions> API =
      new o0ooO0O_2<>("ClientTelemetry.API", BUILDER, CLIENT_KEY);

  public TelemetryClient(Context context, TelemetryLoggingOptions settings) {
    super(context, API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  @Override
  public final Task<Void> log(TelemetryData telemetryConfig) {
    TypedApiCall.Builder builder = TypedApiCall.builder();
    // Restricts the call to a service that supports TelemetryServiceClient.FEATURES.
    builder.setFeatures(TelemetryServiceClient.FEATURES);
    builder.setAutoResolve(false);
    builder.setExecute(new TelemetryRequestAdapter(telemetryConfig));
    // A best-effort write, so the returned Task reports the outcome of this one call.
    return doBestEffortWrite(builder.build());
  }

}
