package app.ads.model;

/**
 * Handed through app.ads.callback.SplashAdController; no caller uses a member of it.
 */
public interface SplashListener {
}
