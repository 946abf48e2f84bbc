/*
 * Initialises an SDK with a Context and reports whether it is ready.
 */
package app.ads.callback;

import android.content.Context;

public interface SdkInitializer {
    void initSdk(Context context);
    boolean isReady();
}
