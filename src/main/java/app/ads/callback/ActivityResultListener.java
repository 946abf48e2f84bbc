/*
 * Lifecycle listener that also receives activity results and new Intents delivered to an Activity.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener extends AppLifecycleListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}
