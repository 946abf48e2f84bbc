package app.ads.model;

/**
 * Handed through app.ads.callback.RewardAdApi; no caller uses a member of it.
 */
public interface RewardCallback {
}
