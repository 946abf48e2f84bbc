/*
 * Reward ad contract: initialise, show by unit id, set a callback, cancel, and receive ready,
 * shown and done notifications.
 */
package app.ads.callback;

import app.ads.model.RewardCallback;

public interface RewardAdApi {
    void init();
    void onRewardReady();
    void showReward(String adUnitId);
    void setRewardCallback(RewardCallback callback);
    void onRewardShown();
    void onRewardDone();
    void cancel();
}
