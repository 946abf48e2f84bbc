package com.google.android.gms.common.api;

import android.os.Bundle;

import app.availability.ConnectionResult;

/**
 * A client connection to the service app's APIs.
 */
public abstract class oOo0O0_2 {
    /** Told when the connection is ready or suspended. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    /** Told when the connection failed. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
