package app.ads.model;

/**
 * Handed through app.ads.callback.AdController; no caller uses a member of it.
 */
public interface AdLoadCallback {
}
