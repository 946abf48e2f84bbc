package com.google.android.gms.common.internal;

import java.util.Set;

/**
 * Settings a client is built with: the requested scopes, the sign-in options and the session id.
 */
public final class oo0o0O0_2 {
    public final Set scopes;
    public Object signInOptions;
    public Integer sessionId;

    public oo0o0O0_2(Set scopes) {
        this.scopes = scopes;
    }

    /** All requested scopes. */
    public Set getAllRequestedScopes() {
        return scopes;
    }

    /** Sets the client session id. */
    public void setClientSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /** The sign-in options, null for none. */
    public Object getSignInOptions() {
        return signInOptions;
    }
}
