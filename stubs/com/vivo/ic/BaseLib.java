/*
 * Stand-in for the ad SDK maker's base library, which no registry serves: keeps the
 * application context.
 */
package com.vivo.ic;

import android.content.Context;

public class BaseLib {
    private static Context context;

    public static void init(Context context, String tag) {
        BaseLib.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
