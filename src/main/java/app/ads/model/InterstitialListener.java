package app.ads.model;

/**
 * Handed through app.ads.callback.AdStateCallback, InterstitialAdApi; no caller uses a member of it.
 */
public interface InterstitialListener {
}
