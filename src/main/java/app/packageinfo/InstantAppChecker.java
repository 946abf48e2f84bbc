package app.packageinfo;

import app.util.AndroidVersions;

import android.content.Context;

public class InstantAppChecker {
    public static Context cachedContext;
    public static Boolean instantAppCache;

    //是否为即时应用
    public static boolean isInstantApp2(Context context) {
        // The lock on the class keeps the cached context and cached result consistent with each
        // other across threads.
        synchronized (InstantAppChecker.class) {

            Context applicationContext = context.getApplicationContext();
            Context context2 = cachedContext;
            // The result is recomputed when nothing is cached or when the caller's application
            // context differs from the one cached.
            if (context2 == null || instantAppCache == null || context2 != applicationContext) {
                instantAppCache = null;
                if (AndroidVersions.isApi26()) {
                    instantAppCache = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        // Before API 26, the class being present in the caller's class loader is
                        // treated as meaning the app is an instant app.
                        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        instantAppCache = Boolean.TRUE;
                    } catch (ClassNotFoundException unused) {
                        instantAppCache = Boolean.FALSE;
                    }

                }

                cachedContext = applicationContext;


            }
            // Both branches set the cache before this point, so unboxing never sees null.
            return instantAppCache;

        }
    }
}
