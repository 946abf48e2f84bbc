/*
 * Unregisters a listener by key. doExecute2 removes the key's entry from the tracker's
 * registrations and completes the result with false when nothing was stored under it. The feature
 * checks look up the same key without removing it.
 */
package api.manager;

import android.os.RemoteException;

import app.availability.Feature;
import app.task.TaskSource;

/**
 * Operation for unregistering listeners.
 */
public final class RemoveListenerOperation extends ApiMethodCall {

  public final ListenerHolder.ListenerKey listenerKey;

  public RemoveListenerOperation(
      ListenerHolder.ListenerKey listenerKey,
      TaskSource taskSource) {
    // Passes 4 as the call type, along with the TaskSource that receives the result.
    super(4, taskSource);
    this.listenerKey = listenerKey;
  }

  @Override
  public final boolean isFeatureSupported(ClientConnectionTracker ClientConnectionTracker) {
    RunnableHolder registration = ClientConnectionTracker.getRegistrations().get(listenerKey);
    if (registration != null) {
      throw null;
    }
    // When no registration exists for the key, this reports no auto-resolve support.
    return false;
  }

  @Override
  public final Feature[] getRequiredFeatures(ClientConnectionTracker ClientConnectionTracker) {
    RunnableHolder registration = ClientConnectionTracker.getRegistrations().get(listenerKey);
    if (registration != null) {
      throw null;
    }
    // When no registration exists, the required features come back as null rather than as an empty
    // array.
    return null;
  }

  @Override
  public final void notifyConnectionChanged(
      ConnectionTracker ConnectionTracker,
      boolean onConnected) {
    // do nothing
  }

  /**
   * Removes the registration for the listener key and reports false when none was registered.
   */
  @Override
  public final void doExecute2(ClientConnectionTracker ClientConnectionTracker) throws RemoteException {
    // The entry is removed before the null check, so a second call with the same key takes the
    // false path.
    RunnableHolder removedTask = ClientConnectionTracker.getRegistrations().remove(listenerKey);
    if (removedTask == null) {
      resultHolder.setResult(Boolean.FALSE);
      return;
    }

    ClientConnectionTracker.getClient();
    throw null;
  }
}
