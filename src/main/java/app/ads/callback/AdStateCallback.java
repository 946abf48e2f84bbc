/*
 * Tracks an ad's state through initialise, change, error, show and hide events, and reports the
 * current state as an int.
 */
package app.ads.callback;

import app.ads.model.InterstitialListener;

public interface AdStateCallback {
    void init();
    void onStateChanged(InterstitialListener adCode);
    void onStateError(String adCode);
    void onStateShow();
    void onStateHide();
    int getState();
}
