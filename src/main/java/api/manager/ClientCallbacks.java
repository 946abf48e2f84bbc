/*
 * Callbacks reporting a connection as established, failed with a ConnectionResult, or suspended
 * with a cause code.
 */
package api.manager;

import com.google.android.gms.common.internal.OOOOO0O0_2;

import java.util.Set;

import app.availability.ConnectionResult;

public interface ClientCallbacks {
    void onConnected(OOOOO0O0_2 accessor, Set values);

    void onConnectionFailed(ConnectionResult connectionResult);

    void onConnectionSuspended(int cause);
}
