package com.google.android.gms.common.api;

/**
 * A result that holds resources to release once it is no longer used.
 */
public interface OOOOO0O0_2 {
    void release();
}
