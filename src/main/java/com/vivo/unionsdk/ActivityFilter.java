/*
 * Classifies activity class names. A name is tracked when non-empty and outside this class's
 * package prefix. It is main when it equals the class of the app's launch intent.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Tells the game's own activities (tracked) from the SDK's, and the game's launcher activity (main).
 */
public class ActivityFilter {
    private static final String SDK_PACKAGE = ActivityFilter.class.getPackage().getName();

    public static boolean isTrackedActivity(String className) {
        return !TextUtils.isEmpty(className) && !className.startsWith(SDK_PACKAGE);
    }

    public static boolean isMainActivity(String className) {
        Context context = SdkEnvironment.getContext();
        // False until SdkEnvironment.init has stored a context.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // False when the package has no launcher entry or the intent has no component.
        return launch != null && launch.getComponent() != null && className.equals(launch.getComponent().getClassName());
    }
}
