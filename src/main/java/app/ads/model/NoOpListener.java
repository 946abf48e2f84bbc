package app.ads.model;

/**
 * Handed through app.ads.callback.AdEventCallback; no caller uses a member of it.
 */
public interface NoOpListener {
}
