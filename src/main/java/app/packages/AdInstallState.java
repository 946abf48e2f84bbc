/*
 * True only when AdInstallChecker reports 1 for the package; any other result counts as not
 * installed.
 */
package app.packages;

import android.content.Context;

import app.install.AdInstallChecker;

/**
 * Whether a package is installed.
 */
public class AdInstallState {
    public static boolean isInstalled(Context context, String packageName) {
        return AdInstallChecker.getInstance().checkInstalled(context, packageName) == 1;
    }
}
