package com.google.android.gms.common.api;

/**
 * Receives the result of a pending result.
 */
public interface OOO0O0OO_2<R extends O0O0O0o_2> {
    void onResult(R result);
}
