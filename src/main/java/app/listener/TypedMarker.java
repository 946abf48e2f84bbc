package app.listener;

/**
 * Handed through app.ads.callback.AdController; no caller uses a member of it.
 */
public interface TypedMarker {
}
