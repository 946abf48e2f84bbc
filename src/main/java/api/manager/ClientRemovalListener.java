package api.manager;

/**
 * Listener that removes the pending result from the tracker's clients once it completes.
 */

public final class ClientRemovalListener implements com.google.android.gms.common.api.oo0o0OO_2.StatusListener {

    public final ConnectionTracker tracker;

    public final BasePendingResult client;

    public ClientRemovalListener(ConnectionTracker tracker, BasePendingResult client) {
        this.tracker = tracker;
        this.client = client;
    }
    @Override
    public final void onComplete(com.google.android.gms.common.api.O0OOo_2 status) {
        // Once the result completes it leaves the tracker, so later notifyAll calls never fail it.
        ConnectionTracker.getClients(tracker).remove(client);
    }
}
