package app.ads.model;

/**
 * Handed through app.ads.callback.ListenerSetter; no caller uses a member of it.
 */
public interface MarkerListener {
}
