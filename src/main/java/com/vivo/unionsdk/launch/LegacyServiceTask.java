package com.vivo.unionsdk.launch;

import android.content.Context;

/**
 * The connection used when the service app is missing or older than the command protocol: the old
 * protocol is not held, so it reports at once that it cannot connect (4), and the launcher falls back
 * to the web client.
 */
public class LegacyServiceTask extends PluginClient {
    public LegacyServiceTask(Context context, String clientKey, int clientType, ConnectCallback callback) {
        super(context, clientKey, clientType, callback);
    }

    @Override
    public void start() {
        callback.onStateChanged(4);
    }
}
