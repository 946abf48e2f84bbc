package app.ads.model;

/**
 * Handed through app.ads.callback.AdEventListener; no caller uses a member of it.
 */
public interface EventResultListener {
}
