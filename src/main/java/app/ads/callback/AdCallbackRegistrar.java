/*
 * Single-method contract for handing an AdCallback to an implementation.
 */
package app.ads.callback;

import app.ads.model.AdCallback;

public interface AdCallbackRegistrar {
    void registerCallback(AdCallback callback);
}
