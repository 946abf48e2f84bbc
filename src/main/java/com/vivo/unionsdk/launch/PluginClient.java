package com.vivo.unionsdk.launch;

import android.content.Context;

/**
 * A connection to the service app: started by ServiceLauncher, which hears of its state.
 */
public abstract class PluginClient {
    protected final Context context;
    protected final String clientKey;
    protected int clientType;
    protected final ConnectCallback callback;

    public PluginClient(Context context, String clientKey, int clientType, ConnectCallback callback) {
        this.context = context;
        this.clientKey = clientKey;
        this.clientType = clientType;
        this.callback = callback;
    }

    public abstract void start();

    public void release() {
    }

    public interface ConnectCallback {
        /**
         * 0 when connected; otherwise the reason the connection failed.
         */
        void onStateChanged(int state);
    }
}
