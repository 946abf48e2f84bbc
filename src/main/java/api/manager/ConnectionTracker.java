package api.manager;

import app.task.TaskSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConnectionTracker {

    public final Map clients;

    public final Map listeners;

    public ConnectionTracker() {
        // Weak keys let unreferenced results drop out without explicit removal; the synchronized
        // wrappers guard single calls, while iteration must hold the map's lock.
        clients = Collections.synchronizedMap(new WeakHashMap());
        listeners = Collections.synchronizedMap(new WeakHashMap());
    }

    public static Map getListeners(ConnectionTracker connectionTracker) {
        return connectionTracker.listeners;
    }

    public static Map getClients(ConnectionTracker connectionTracker) {
        return connectionTracker.clients;
    }

    public final void notifyConnectionLost(int lastCause, String details) {
        //Indicate the error and the optional details.
        String errorDetailMessage = "The connection to Google Play services was lost";
        StringBuilder error = new StringBuilder(errorDetailMessage);
        // Other causes add no reason. For example, cause 1 with details "x" gives "...lost due to
        // service disconnection. Last reason for disconnect: x".
        if(lastCause == 1) {
            error.append(" due to service disconnection.");
        } else if(lastCause == 3) {
            error.append(" due to dead object exception.");
        }
        if(details != null) {
            error.append(" Last reason for disconnect: ");
            error.append(details);
        }

        //Notify all clients and listeners as to the state.
        notifyAll(true, new com.google.android.gms.common.api.O0OOo_2(20, error.toString()));
    }

    /**
     * Fails the flagged clients and listeners with {@link GoogleApiManager#SIGN_OUT_ERROR}.
     */
    public final void notifyLostConnection() {
        notifyAll(false, GoogleApiManager.SIGN_OUT_ERROR);
    }

    public final void addClient(BasePendingResult client, boolean release) {
        // The flag decides whether notifyLostConnection fails this result; the listener removes it
        // again on completion.
        clients.put(client, release);
        client.addStatusListener(new ClientRemovalListener(this, client));
    }

    /**
     * Checks whether any clients or listeners are tracked.
     */
    public final boolean hasClients() {
        return !clients.isEmpty() || !listeners.isEmpty();
    }

    public final void addListener(TaskSource listener, boolean release) {
        listeners.put(listener, release);
        listener.getTask().addOnCompleteListener(new TaskCompleteListener(this, listener));
    }

    /**
     * Fails the tracked clients and listeners with the given status; when {@code taskError} is
     * false, only those whose flag is set.
     */
    public final void notifyAll(boolean taskError, com.google.android.gms.common.api.O0OOo_2 connectionResult) {
        Map clientsMap;
        // Snapshots are taken under each lock, so failure callbacks run unlocked and may remove
        // entries without concurrent modification.
        synchronized (clients) {
            clientsMap = new HashMap(clients);
        }
        Map listenersMap;
        synchronized (listeners) {
            listenersMap = new HashMap(listeners);
        }

        for(Object obj : clientsMap.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            if(taskError || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(connectionResult);
            }
        }
        for(Object obj : listenersMap.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            if(taskError || ((Boolean) entry.getValue()).booleanValue()) {
                // A task that completed after the snapshot was taken stays as it is.
                ((TaskSource) entry.getKey()).trySetException(new com.google.android.gms.common.api.OOOooOO_2(connectionResult));
            }
        }
    }
}
