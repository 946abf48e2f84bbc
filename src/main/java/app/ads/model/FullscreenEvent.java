package app.ads.model;

/**
 * Handed through app.ads.callback.FullscreenAdListener; no caller uses a member of it.
 */
public interface FullscreenEvent {
}
