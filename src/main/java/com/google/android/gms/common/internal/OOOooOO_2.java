package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.O0OOo_2;

/**
 * Turns a failed status into the exception a task fails with.
 */
public final class OOOooOO_2 {
    public static Exception fromStatus(O0OOo_2 status) {
        return new com.google.android.gms.common.api.OOOooOO_2(status);
    }
}
