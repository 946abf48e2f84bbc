package app.listener;

/**
 * Handed through app.ads.callback.ConfigCallback; no caller uses a member of it.
 */
public interface ResultCallback {
}
