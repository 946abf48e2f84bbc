package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

/**
 * A unit of work that can be executed with a {@link ClientConnectionTracker}.
 */

public abstract class BaseApiCall {
    public final int featureId;

    public BaseApiCall(int featureId) {
        this.featureId = featureId;
    }

    /**
     * Executes this work.
     * @param clientConnectionStatus The client to execute this work with.
     */
    public abstract void doExecute(ClientConnectionTracker clientConnectionStatus) throws DeadObjectException;

    /**
     * Notifies that this work could not be completed.
     * @param status The reason why this work couldn't be executed.
     */
    public abstract void notifyFailure(com.google.android.gms.common.api.O0OOo_2 status);

    /**
     * Subclasses decide how to react when the tracker's connection state changes.
     */
    public abstract void notifyConnectionChanged(ConnectionTracker connectionTracker, boolean isReconnectedState);

    /**
     * Notifies that this work failed with the given exception.
     */
    public abstract void fail(Exception exception);

    /**
     * Explanation for a failure due to a {@link RemoteException}.
     */
    public static com.google.android.gms.common.api.O0OOo_2 fromRemoteException(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // The message joins class name and localized message, for example "DeadObjectException:
        // null" when the exception carries no message.
        return new com.google.android.gms.common.api.O0OOo_2(19, simpleName + ": " + localizedMessage);
    }
}
