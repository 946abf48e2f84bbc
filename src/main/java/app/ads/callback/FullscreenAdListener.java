/*
 * Lifecycle listener that also receives FullscreenEvent notifications from fullscreen ads.
 */
package app.ads.callback;

import app.ads.model.FullscreenEvent;

public interface FullscreenAdListener extends AppLifecycleListener {
    void onFullscreenEvent(FullscreenEvent event);
}
