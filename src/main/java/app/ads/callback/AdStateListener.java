/*
 * Receives ad ready, result with a start flag, and dismissal notifications.
 */
package app.ads.callback;

public interface AdStateListener {
    void onAdReady();
    void onAdResult(boolean start);
    void onAdDismissed();
}
