package com.ads.nativebridge;

/**
 * Holds a reward video ad; RewardVideoCallback and TouchListenerHandler report to it.
 */
public class RewardAdHolder {
}
