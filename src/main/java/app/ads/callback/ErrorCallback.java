/*
 * Receives initialisation, numeric codes, coded errors, close events and text messages.
 */
package app.ads.callback;

public interface ErrorCallback {
    void init();
    void onCode(int code);
    void onError(int code, String message);
    void onClose();
    void onMessage(String message);
}
