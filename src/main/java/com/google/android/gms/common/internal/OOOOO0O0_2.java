package com.google.android.gms.common.internal;

/**
 * Gives the service app access to the signed-in account.
 */
public interface OOOOO0O0_2 {
}
