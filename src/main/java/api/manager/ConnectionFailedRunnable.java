package api.manager;

import app.availability.ConnectionResult;

/**
 * Handles, on the manager's thread, how binding a client's service went: on success the client is
 * asked for its remote service (after sign-in when it needs it), otherwise the tracker is told of
 * the failure.
 */
public final class ConnectionFailedRunnable implements Runnable {
    public final ClientConnectionManager connectionManager;
    public final ConnectionResult result;

    public ConnectionFailedRunnable(ClientConnectionManager connectionManager, ConnectionResult result) {
        this.connectionManager = connectionManager;
        this.result = result;
    }

    @Override
    public final void run() {
        GoogleApiManager manager = connectionManager.manager;
        ClientConnectionTracker tracker = (ClientConnectionTracker) GoogleApiManager.getClientMap(manager)
                .get(ClientConnectionManager.getApiKey(connectionManager));
        if (tracker == null) {
            return;
        }
        if (!result.isSuccess()) {
            tracker.onConnectionFailed(result);
            return;
        }
        ClientConnectionManager.setStarted(connectionManager, true);
        if (ClientConnectionManager.getClient(connectionManager).requiresSignIn()) {
            ClientConnectionManager.startConnect(connectionManager);
            return;
        }
        try {
            ClientConnectionManager.getClient(connectionManager).getRemoteService(null, java.util.Collections.emptySet());
        } catch (SecurityException e) {
            ClientConnectionManager.getClient(connectionManager).disconnect("Failed to get service from broker.");
            tracker.onConnectionFailure(new ConnectionResult(10), null);
        }
    }
}
