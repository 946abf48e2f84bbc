package com.vivo.unionsdk;

import android.content.Context;

/**
 * Holds the application context that the SDK's static helpers read.
 */
public class SdkEnvironment {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
