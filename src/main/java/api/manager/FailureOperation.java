/*
 * Adapts a FailureCallback to the base API call by running it on the tracker's client and sending
 * every failure status, including a runtime exception turned into one, to the callback's pending
 * result.
 */
package api.manager;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.O0OOo_2;

/**
 * Runs a FailureCallback on the tracker's client; every failure ends in its pending result.
 */
public final class FailureOperation extends BaseApiCall {
    public final FailureCallback callback;

    public FailureOperation(int callType, FailureCallback callback) {
        super(callType);
        this.callback = callback;
    }

    @Override
    public final void doExecute(ClientConnectionTracker tracker) throws DeadObjectException {
        // A RuntimeException from the call becomes a failure, but a DeadObjectException is not
        // caught here and reaches the caller.
        try {
            callback.run(tracker.getClient());
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    @Override
    public final void notifyFailure(O0OOo_2 status) {
        callback.forceFailureUnlessReady(status);
    }

    @Override
    public final void notifyConnectionChanged(ConnectionTracker connectionTracker, boolean isReconnectedState) {
        connectionTracker.addClient(callback, isReconnectedState);
    }

    @Override
    public final void fail(Exception exception) {
        // Status 10 with the exception's simple class name and message, so
        // IllegalStateException("closed") gives "IllegalStateException: closed".
        callback.forceFailureUnlessReady(new O0OOo_2(10, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage()));
    }
}
