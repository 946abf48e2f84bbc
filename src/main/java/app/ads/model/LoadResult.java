package app.ads.model;

/**
 * Handed through app.ads.callback.AdLoadListener; no caller uses a member of it.
 */
public interface LoadResult {
}
