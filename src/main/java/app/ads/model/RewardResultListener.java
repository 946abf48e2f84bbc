package app.ads.model;

/**
 * Handed through app.ads.callback.RewardVideoApi; no caller uses a member of it.
 */
public interface RewardResultListener {
}
