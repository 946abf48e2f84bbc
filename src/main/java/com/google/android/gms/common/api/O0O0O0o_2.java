package com.google.android.gms.common.api;

/**
 * The result of an API call, which carries its status.
 */
public interface O0O0O0o_2 {
    O0OOo_2 getStatus();
}
