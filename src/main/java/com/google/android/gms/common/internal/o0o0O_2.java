package com.google.android.gms.common.internal;

import app.availability.ConnectionResult;

/**
 * The answer to resolving the signed-in account: its result and, on success, the account's
 * accessor.
 */
public final class o0o0O_2 {
    public final ConnectionResult result;
    public final OOOOO0O0_2 accountAccessor;

    public o0o0O_2(ConnectionResult result, OOOOO0O0_2 accountAccessor) {
        this.result = result;
        this.accountAccessor = accountAccessor;
    }

    public ConnectionResult getConnectionResult() {
        return result;
    }

    public OOOOO0O0_2 getAccountAccessor() {
        return accountAccessor;
    }
}
