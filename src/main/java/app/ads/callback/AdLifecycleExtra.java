/*
 * Empty extension of AppLifecycleListener that adds no methods of its own.
 */
package app.ads.callback;

public interface AdLifecycleExtra extends AppLifecycleListener {
}
