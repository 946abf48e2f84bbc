package app.signin.internal;

import app.availability.ConnectionResult;
import com.google.android.gms.common.internal.o0o0O_2;

/**
 * Stand-in for the sign-in library's response: the sign-in result and, on success, the resolved
 * account.
 */
public final class SignInResponse {
    public final ConnectionResult connectionResult;
    public final o0o0O_2 resolveAccountResponse;

    public SignInResponse(ConnectionResult connectionResult, o0o0O_2 resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public o0o0O_2 getResolveAccountResponse() {
        return resolveAccountResponse;
    }
}
