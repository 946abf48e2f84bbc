/*
 * Stand-in for the ad SDK maker's base library, which no registry serves: keeps the
 * application context and the tag its libraries log under.
 */
package com.vivo.ic;

import android.content.Context;

public class BaseLib {
    private static Context context;
    private static String tag;

    public static void init(Context context, String tag) {
        BaseLib.context = context.getApplicationContext();
        BaseLib.tag = tag;
    }

    public static Context getContext() {
        return context;
    }
}
