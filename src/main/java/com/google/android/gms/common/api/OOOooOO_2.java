package com.google.android.gms.common.api;

/**
 * A failed API call, with its status.
 */
public class OOOooOO_2 extends Exception {
    private final O0OOo_2 status;

    public OOOooOO_2(O0OOo_2 status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    /** The status of the failed call. */
    public O0OOo_2 getStatus() {
        return status;
    }
}
