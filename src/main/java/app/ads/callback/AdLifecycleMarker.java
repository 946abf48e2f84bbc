/*
 * Marker type over AppLifecycleListener; it declares no extra callbacks.
 */
package app.ads.callback;

public interface AdLifecycleMarker extends AppLifecycleListener {
}
