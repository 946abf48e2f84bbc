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
    public interface OOOooOO_2 {
    }

    /** A client connected to the service app. */
    public interface O0ooooO_2 extends OOOooOO_2 {
        void connect(com.google.android.gms.common.internal.OO0Oo0_2.OO0Oo0_3 callbacks);

        void disconnect();

        void disconnect(String reason);

        boolean isConnected();

        boolean isConnecting();

        boolean requiresSignIn();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        String getEndpointPackageName();

        String getLastDisconnectMessage();

        void getRemoteService(com.google.android.gms.common.internal.OOOOO0O0_2 accountAccessor, Set scopes);

        void onUserSignOut(com.google.android.gms.common.internal.OO0Oo0_2.O0OO0oo_2 callbacks);
    }

    /** Options of an API. */
    public interface oo0o0O0_2 {
    }

    /** Builds the client of an API. */
    public abstract static class o0ooO0O_3 {
        public abstract O0ooooO_2 buildClient(Context context, Looper looper,
                com.google.android.gms.common.internal.oo0o0O0_2 clientSettings, Object apiOptions,
                ConnectionCallbacks connectionCallbacks, ResultCallback connectionFailedListener);

        public O0ooooO_2 buildClient(Context context, Looper looper,
                com.google.android.gms.common.internal.oo0o0O0_2 clientSettings, Object apiOptions,
                oOo0O0_2.o0ooO0O_2 connectionCallbacks, oOo0O0_2.OOOooOO_2 connectionFailedListener) {
            return buildClient(context, looper, clientSettings, apiOptions, new ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    connectionCallbacks.OO0Oo0(bundle);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                    connectionCallbacks.OOOooOO(cause);
                }
            }, (ConnectionResult result) -> connectionFailedListener.o0ooO0O(result));
        }
    }

    public final String name;
    public final o0ooO0O_3 clientBuilder;
    public final Api.ClientKey clientKey;

    public o0ooO0O_2(String name, o0ooO0O_3 clientBuilder, Api.ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** The builder of the API's client. */
    public o0ooO0O_3 o0ooO0O() {
        return clientBuilder;
    }

    /** The API's name. */
    public String OOOooOO() {
        return name;
    }
}
