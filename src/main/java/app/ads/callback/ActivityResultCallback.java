/*
 * Lifecycle listener that also receives an Activity's request code, result code and result Intent.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultCallback extends AppLifecycleListener {
    void onResult(Activity activity, int requestCode, int resultCode, Intent data);
}
