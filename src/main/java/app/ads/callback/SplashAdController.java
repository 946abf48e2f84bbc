/*
 * Splash ad contract: initialise, load by unit id, set a listener, cancel, and receive loaded,
 * error, shown and closed notifications.
 */
package app.ads.callback;

import app.ads.model.SplashListener;

public interface SplashAdController {
    void init();
    void loadSplash(String adUnitId);
    void onSplashLoaded(String id);
    void setSplashListener(SplashListener listener);
    void onSplashError(String error);
    void onSplashClosed();
    void onSplashShown();
    void cancel();
}
