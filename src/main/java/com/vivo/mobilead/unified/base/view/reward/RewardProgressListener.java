package com.vivo.mobilead.unified.base.view.reward;

/**
 * Hears the rewarded-video screen's progress towards its reward.
 */
public interface RewardProgressListener {
}
