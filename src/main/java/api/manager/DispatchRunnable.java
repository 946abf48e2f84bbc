/*
 * Runnable holding a tracker and an error code, which passes both to
 * ClientConnectionTracker.handleSuspended when run, so the call can be posted elsewhere.
 */
package api.manager;

public final class DispatchRunnable implements Runnable {
    public final ClientConnectionTracker client;
    public final int errorCode;

    public DispatchRunnable(ClientConnectionTracker clientConnectionTracker, int errorCode) {
        this.client = clientConnectionTracker;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        ClientConnectionTracker.handleSuspended(this.client, this.errorCode);
    }
}
