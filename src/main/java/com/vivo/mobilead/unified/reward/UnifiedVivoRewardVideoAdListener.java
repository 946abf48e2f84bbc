package com.vivo.mobilead.unified.reward;

/**
 * Hears a rewarded-video ad: shown, clicked, the reward earned, closed.
 */
public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onRewardVerify();

    void onAdClose();
}
