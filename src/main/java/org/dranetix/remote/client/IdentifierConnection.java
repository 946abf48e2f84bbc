package org.dranetix.remote.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.remote.RemoteService;

/**
 * Hands the identifier service to the client once bound and wakes the caller waiting for it.
 */
public class IdentifierConnection implements ServiceConnection {
    private final IdentifierClient client;

    public IdentifierConnection(IdentifierClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.remoteService = RemoteService.Stub.asInterface(service);
        synchronized (client.lock) {
            client.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.remoteService = null;
    }
}
