/*
 * Receives either a BoxAdProvider result or an error message string.
 */
package app.ads.callback;

import box.BoxAdProvider;

public interface AdDataCallback {
    void onDataReceived(BoxAdProvider data);
    void onDataError(String message);
}
