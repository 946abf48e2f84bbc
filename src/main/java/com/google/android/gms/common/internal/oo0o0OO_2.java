package com.google.android.gms.common.internal;

import android.os.HandlerThread;

/**
 * The background thread on whose looper client connections are handled; started on first use.
 */
public final class oo0o0OO_2 {
    public static HandlerThread handlerThread;

    public static synchronized HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
        }
        return handlerThread;
    }
}
