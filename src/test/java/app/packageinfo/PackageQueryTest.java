/*
 * Checks the PackageQuery from PackageQueryProvider against the emulated app. The provider returns
 * the same instance for the same context, and the query gives package and application info for the
 * app's own package. It throws NameNotFoundException for a package that is not installed, and
 * InstantAppChecker reports that the app is not an instant app.
 */
package app.packageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageQueryTest {

    @Test
    public void packageQueryAnswersForInstalledPackagesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageQuery query = PackageQueryProvider.getPackageQuery(app);

        // assertSame shows that the provider hands back one shared instance rather than building a
        // new one per call.
        assertSame(query, PackageQueryProvider.getPackageQuery(app));
        assertEquals(app.getPackageName(), query.getPackageInfo2(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), query.getApplicationInfo2(app.getPackageName(), 0).packageName);
        // The label lookup for a missing package must throw. If it returns, the AssertionError
        // line fails the test.
        try {
            query.getAppLabel("no.such.app");
            throw new AssertionError("a missing package has no label");
        } catch (PackageManager.NameNotFoundException expected) {
            // expected
        }
        assertFalse(InstantAppChecker.isInstantApp2(app));
    }
}
