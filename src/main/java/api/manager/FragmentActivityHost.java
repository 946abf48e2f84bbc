package api.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * A headless fragment in an Activity that carries lifecycle helpers and starts resolutions for them.
 */
public interface FragmentActivityHost {
    void addCallback(String tag, LifecycleHelper callback);

    <T extends LifecycleHelper> T getCallback(String tag, Class<T> type);

    Activity getLifecycleActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
