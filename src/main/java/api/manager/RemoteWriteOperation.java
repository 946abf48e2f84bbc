/*
 * Wraps a TypedApiCall as a FeatureApiCall. Execution hands the tracker's client and the
 * TaskSource to the wrapped call, and each failure path shown ends by setting an exception on that
 * TaskSource. The wrapped call also supplies the auto-resolve flag and the required features.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.availability.Feature;
import app.task.TaskSource;

/**
 * Generic implementation of {@link FeatureApiCall} that accepts a {@link TypedApiCall} as its execution body.
 */
public final class RemoteWriteOperation extends FeatureApiCall {

  /**
   * The wrapped call, which supplies the execution body, the features and the auto-resolve flag.
   */
  public final TypedApiCall client;
  /**
   * Receives the outcome; every failure is reported here as an exception.
   */
  public final TaskSource listenerHolder;
  /**
   * Turns a failure status into the exception given to the TaskSource.
   */
  public final ExceptionMapper statusConverter;

  public RemoteWriteOperation(
    int callType,
    TypedApiCall client,
    TaskSource taskSource,
    ExceptionMapper statusConverter) {
    super(callType);
    this.listenerHolder = taskSource;
    this.client = client;
    this.statusConverter = statusConverter;
    // Rejects call type 2 paired with an auto-resolving call when the object is built, so that
    // pairing never reaches execution.
    if (callType == 2 && client.isAutoResolve()) {
      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve "
          + "missing features.");
    }
  }

  @Override
  public final boolean isFeatureSupported(ClientConnectionTracker ClientConnectionTracker) {
    return client.isAutoResolve();
  }

  /**
   * Performs the task by delegating to {@link TypedApiCall#doExecute}.
   */
  @Override
  public final void doExecute(ClientConnectionTracker ClientConnectionTracker)
      throws DeadObjectException {
    try {
      client.doExecute(ClientConnectionTracker.getClient(), listenerHolder);
    } catch (DeadObjectException deadObjectException) {
      // A dead connection is rethrown to the caller rather than reported; other remote errors
      // become a status and go through notifyFailure and the mapper.
      throw deadObjectException;
    } catch (RemoteException remoteException) {
      notifyFailure(BaseApiCall.fromRemoteException(remoteException));
    } catch (RuntimeException runtimeException) {
      listenerHolder.setException(runtimeException);
    }
  }

  @Override
  public final void fail(Exception exception) {
    listenerHolder.setException(exception);
  }

  @Override
  public final void notifyFailure(com.google.android.gms.common.api.O0OOo_2 status) {
    listenerHolder.setException(statusConverter.map(status));
  }

  @Override
  public final Feature[] getRequiredFeatures(ClientConnectionTracker ClientConnectionTracker) {
    return client.getFeatures();
  }

  @Override
  public final void notifyConnectionChanged(
      ConnectionTracker ConnectionTracker,
      boolean onConnected) {
    // Registers the TaskSource with the tracker and passes the onConnected flag through unchanged.
    ConnectionTracker.addListener(listenerHolder, onConnected);
  }
}
