package com.vivo.mobilead.unified.base.view.reward.state;

/**
 * Told of a reward screen's state.
 */
public interface RewardStateListener {
}
