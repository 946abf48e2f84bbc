package app.packageinfo;

import android.content.Context;

public class PackageQueryProvider {
    public static final PackageQueryProvider INSTANCE = new PackageQueryProvider();
    public PackageQuery cachedQuery = null;


    public static PackageQuery getPackageQuery(Context context) {

        return INSTANCE.obtainPackageQuery(context);
    }

    /**
     * The first caller's context wins. Later calls return the same instance and ignore the context
     * they pass.
     */
    public final PackageQuery obtainPackageQuery(Context context) {
        synchronized (this) {
            if (this.cachedQuery == null) {
                // Falls back to the given context when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

                this.cachedQuery = new PackageQuery(applicationContext);
            }

            return this.cachedQuery;
        }
    }
}
