/*
 * Reward video contract: initialise, load by unit id, set a listener, cancel, and receive loaded,
 * rewarded, error and closed notifications.
 */
package app.ads.callback;

import app.ads.model.RewardResultListener;

public interface RewardVideoApi {
    void init();
    void loadRewardVideo(String adUnitId);
    void setRewardListener(RewardResultListener listener);
    void onRewardLoaded();
    void onRewardRewarded(String reward);
    void onRewardError(String error);
    void onRewardClosed();
    void cancel();
}
