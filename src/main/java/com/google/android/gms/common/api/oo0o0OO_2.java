package com.google.android.gms.common.api;

/**
 * A result that is set later.
 */
public abstract class oo0o0OO_2<R extends O0O0O0o_2> {
    /** Told the status once the result is ready. */
    public interface StatusListener {
        void onComplete(O0OOo_2 status);
    }

    /** Adds a listener told the status once the result is ready. */
    public abstract void addStatusListener(StatusListener statusCallback);
}
