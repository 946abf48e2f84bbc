package com.google.android.gms.common.api;

import app.availability.ConnectionResult;

/**
 * The status of an API call: a status code (0 success), a message and, for failed connections,
 * the ConnectionResult.
 */
public final class O0OOo_2 implements O0O0O0o_2 {
    /** A result that was forced to fail because it timed out (code 15). */
    public static final O0OOo_2 RESULT_TIMEOUT = new O0OOo_2(15, null);

    private final int statusCode;
    private final String statusMessage;
    private final ConnectionResult connectionResult;

    public O0OOo_2(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.connectionResult = null;
    }

    /** A failed connection: code 17, API not connected. */
    public O0OOo_2(ConnectionResult connectionResult, String statusMessage) {
        this.statusCode = 17;
        this.statusMessage = statusMessage;
        this.connectionResult = connectionResult;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** The status code. */
    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /** The failed connection's result, or null. */
    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    @Override
    public O0OOo_2 getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
