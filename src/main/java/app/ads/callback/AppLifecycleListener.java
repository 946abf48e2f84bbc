/*
 * Base callback set for application and activity lifecycle events: app creation and context
 * attachment, activity creation, resume, pause and destruction, plus a no-argument attach hook;
 * several interfaces in this package extend it.
 */
package app.ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppLifecycleListener {
    void onAppCreate(Application application);

    void onBaseContextAttached(Context context);

    void onAppAttached(Application application, Context context);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAttach();
}
