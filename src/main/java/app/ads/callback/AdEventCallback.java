/*
 * Single callback that reports an event carrying a NoOpListener instance.
 */
package app.ads.callback;

import app.ads.model.NoOpListener;

public interface AdEventCallback {
    void onEventReport(NoOpListener noOpListener);
}
