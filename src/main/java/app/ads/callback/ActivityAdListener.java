/*
 * Marker interface that adds nothing to the AppLifecycleListener callbacks it extends.
 */
package app.ads.callback;

public interface ActivityAdListener extends AppLifecycleListener {
}
