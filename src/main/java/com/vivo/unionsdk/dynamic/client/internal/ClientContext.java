package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.SdkEnvironment;

/**
 * The context the client code runs with.
 */
public class ClientContext {
    public static Context get() {
        return SdkEnvironment.getContext();
    }
}
