package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * 包信息
 */
public class PackageQuery {
    /**
     * Every query goes through this context's PackageManager. The provider below passes the
     * application context when one exists.
     */
    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2(String packageName, int flag) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package with this name is installed.
        return context.getPackageManager().getPackageInfo(packageName, flag);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // The application info is fetched with flags 0 only to resolve the label. A missing
        // package throws NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
