/*
 * Single-method contract that initialises an implementation with an Android Context.
 */
package app.ads.callback;

import android.content.Context;

public interface ContextInitializer {
    void initContext(Context context);
}
