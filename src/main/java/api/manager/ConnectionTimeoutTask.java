package api.manager;

import app.availability.ConnectionResult;

/**
 * Reports a failed connection with result code 4 to the callbacks of a {@link SignInClientImpl}.
 */

public final class ConnectionTimeoutTask implements Runnable {

    public final SignInClientImpl task;

    public ConnectionTimeoutTask(SignInClientImpl task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // A fresh result is built on every run, so running twice reports the failure twice.
        SignInClientImpl.getCallbacks(task).onConnectionFailed(new ConnectionResult(4));
    }
}
