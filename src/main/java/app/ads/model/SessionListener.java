package app.ads.model;

/**
 * Handed through app.ads.callback.AdInfoProvider; no caller uses a member of it.
 */
public interface SessionListener {
}
