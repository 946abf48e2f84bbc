/*
 * Runnable that calls ClientConnectionTracker.handleConnected with the tracker it was built with.
 */
package api.manager;

public final class ReleaseRunnable implements Runnable {
    public final ClientConnectionTracker client;

    public ReleaseRunnable(ClientConnectionTracker clientConnectionTracker) {
        this.client = clientConnectionTracker;
    }

    @Override
    public final void run() {
        ClientConnectionTracker.handleConnected(this.client);
    }
}
