package com.google.android.gms.common.api;

import android.os.Bundle;

import app.availability.ConnectionResult;

/**
 * A client connection to the service app's APIs.
 */
public abstract class oOo0O0_2 {
    /** Told when the connection is ready (OO0Oo0) or suspended (OOOooOO). */
    public interface o0ooO0O_2 {
        void OO0Oo0(Bundle bundle);

        void OOOooOO(int cause);
    }

    /** Told when the connection failed. */
    public interface OOOooOO_2 {
        void o0ooO0O(ConnectionResult result);
    }
}
