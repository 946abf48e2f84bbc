/*
 * Carries one TelemetryData to the connected service when the API call runs. accept receives the
 * connected TelemetryServiceClient and the call's TaskSource.
 */
package app.telemetry;

import api.manager.RemoteBiConsumer;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.TelemetryData;

import app.task.TaskSource;

public final class TelemetryRequestAdapter implements RemoteBiConsumer {
  public final TelemetryData delegate;

  public TelemetryRequestAdapter(TelemetryData delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void accept(Object telemetryClient, Object task) throws RemoteException {
    TelemetryServiceClient client = (TelemetryServiceClient) telemetryClient;
    TaskSource taskCompletionSource = (TaskSource) task;
    Api.ClientKey clientKey = TelemetryClient.CLIENT_KEY;
    TelemetryService service = client.getService();
    // If this remote call throws RemoteException, setResult below is skipped and the exception
    // goes to the caller of accept.
    service.logTelemetry(delegate);
    // A null result marks the Task<Void> from TelemetryClient.log as completed.
    taskCompletionSource.setResult(null);
  }

}
