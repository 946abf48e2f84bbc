package app.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Tells whether an ad's app is installed: 1 installed, 0 not.
 */
public class AdInstallChecker {
    private static final AdInstallChecker INSTANCE = new AdInstallChecker();

    public static AdInstallChecker getInstance() {
        return INSTANCE;
    }

    public int checkInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
