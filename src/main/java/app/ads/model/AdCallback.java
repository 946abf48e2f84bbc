package app.ads.model;

/**
 * Handed through app.ads.callback.AdCallbackRegistrar; no caller uses a member of it.
 */
public interface AdCallback {
}
