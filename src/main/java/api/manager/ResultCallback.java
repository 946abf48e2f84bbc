/*
 * One callback that receives a ConnectionResult when a connection fails.
 */
package api.manager;

import app.availability.ConnectionResult;

public interface ResultCallback {
    void onConnectionFailed(ConnectionResult connectionResult);
}
