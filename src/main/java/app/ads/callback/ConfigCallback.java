/*
 * Delivers a loaded configuration as a ResultCallback through one method.
 */
package app.ads.callback;

import app.listener.ResultCallback;

public interface ConfigCallback {
    void onConfigLoaded(ResultCallback result);
}
