/*
 * Turns PackageUtils.isAppInstalled's answer for a package into 1 or 0, through one shared
 * instance; AdInstallState turns that back into a boolean.
 */
package app.install;

import android.content.Context;

import com.vivo.mobilead.util.PackageUtils;

/**
 * Tells whether an ad's app is installed: 1 installed, 0 not.
 */
public class AdInstallChecker {
    private static final AdInstallChecker INSTANCE = new AdInstallChecker();

    public static AdInstallChecker getInstance() {
        return INSTANCE;
    }

    public int checkInstalled(Context context, String packageName) {
        return PackageUtils.isAppInstalled(context, packageName) ? 1 : 0;
    }
}
