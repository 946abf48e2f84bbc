/*
 * Implements AdLifecycleMarker as an annotated service. Attach, base-context, pause, resume and
 * destroy callbacks are native, while app-create, app-attached and activity-created are left
 * empty.
 */
package callbacks;

import app.ads.callback.AdLifecycleMarker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._5IWMJ7;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleService implements AdLifecycleMarker {

    static {
        // Runs once when the class is initialized, before any callback can be invoked on an
        // instance.
        _5IWMJ7.classesInit0(521);
    }

    /**
     * The framework decides when these overrides are called; each one only forwards into native
     * code.
     */
    @Override
    public native void onAttach();

    @Override
    public native void onActivityPaused(Activity init);

    @Override
    public native void onBaseContextAttached(Context context);

    @Override
    public native void onActivityDestroyed(Activity init);

    @Override
    public native void onActivityResumed(Activity init);

    /**
     * The service hooks the five calls above; these three hear nothing.
     */
    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public void onAppAttached(Application application, Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }
}
