package api.manager;

import app.availability.ConnectionResult;

/**
 * A failed connection waiting for resolution, with the request code (the API instance) it is for.
 */
public final class ConnectionState {
    public final ConnectionResult connectionResult;
    public final int requestCode;

    public ConnectionState(ConnectionResult connectionResult, int requestCode) {
        this.connectionResult = connectionResult;
        this.requestCode = requestCode;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final int getRequestCode() {
        return requestCode;
    }
}
