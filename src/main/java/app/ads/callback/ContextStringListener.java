/*
 * Receives a Context and, separately, a string value when each is ready.
 */
package app.ads.callback;

import android.content.Context;

public interface ContextStringListener {
    void onContextReady(Context context);
    void onStringReady(String stringValue);
}
