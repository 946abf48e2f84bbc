/*
 * Describes one API as a name, the AbstractClientBuilder that makes its Client, and a client key.
 * O0OO0oo_2 reads the builder to build the client on the manager's looper. The nested Client
 * interface sets what a client must offer: connecting and disconnecting, state checks, the minimum
 * service version, the available features, and the remote-service and sign-out hooks. The
 * builder's second buildClient adapts the oOo0O0_2 callback types onto the manager's
 * ConnectionCallbacks and ResultCallback and forwards to the abstract overload, so a builder
 * implements only that one.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.util.Set;

import api.manager.ConnectionCallbacks;
import api.manager.ResultCallback;
import app.availability.ConnectionResult;
import app.availability.Feature;

/**
 * An API of the service app: its name, the builder of its client and the key of that client.
 */
public final class o0ooO0O_2<O> {
    /** Any client of an API. */
    public interface AnyClient {
    }

    /** A client connected to the service app. */
    public interface Client extends AnyClient {
        /**
         * The outcome of binding comes back through callbacks, not as a return value, because
         * binding completes later.
         */
        void connect(com.google.android.gms.common.internal.OO0Oo0_2.ConnectionProgressReportCallbacks callbacks);

        void disconnect();

        void disconnect(String reason);

        boolean isConnected();

        boolean isConnecting();

        boolean requiresSignIn();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        String getEndpointPackageName();

        String getLastDisconnectMessage();

        /**
         * In OO0Oo0_2 this is the step that moves a bound client to connected.
         */
        void getRemoteService(com.google.android.gms.common.internal.OOOOO0O0_2 accountAccessor, Set scopes);

        void onUserSignOut(com.google.android.gms.common.internal.OO0Oo0_2.SignOutCallbacks callbacks);
    }

    /** Options of an API. */
    public interface ApiOptions {
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder {
        /**
         * The one overload a builder must implement. Its callbacks are the manager's types, which
         * ClientConnectionTracker implements, as O0OO0oo_2.zab passes the tracker for both.
         */
        public abstract Client buildClient(Context context, Looper looper,
                com.google.android.gms.common.internal.oo0o0O0_2 clientSettings, Object apiOptions,
                ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener);

        public Client buildClient(Context context, Looper looper,
                com.google.android.gms.common.internal.oo0o0O0_2 clientSettings, Object apiOptions,
                oOo0O0_2.ConnectionCallbacks connectionCallbacks, oOo0O0_2.OnConnectionFailedListener connectionFailedListener) {
            // Each callback forwards to the oOo0O0_2 listener unchanged. The connection-failed
            // listener is adapted with a lambda that passes the ConnectionResult straight through.
            return buildClient(context, looper, clientSettings, apiOptions, new ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    connectionCallbacks.onConnected(bundle);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                    connectionCallbacks.onConnectionSuspended(cause);
                }
            }, (ConnectionResult result) -> connectionFailedListener.onConnectionFailed(result));
        }
    }

    public final String name;
    public final AbstractClientBuilder clientBuilder;
    /**
     * Key for the API's client; zzr shares one static instance across all its API uses.
     */
    public final Api.ClientKey clientKey;

    public o0ooO0O_2(String name, AbstractClientBuilder clientBuilder, Api.ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** The builder of the API's client. */
    public AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    /** The API's name. */
    public String getName() {
        return name;
    }
}
