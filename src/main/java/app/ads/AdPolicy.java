package app.ads;

/**
 * The kinds of ad that the SDK serves.
 */
public enum AdPolicy {
    NATIVEEXPRESSAD,
    NATIVEUNIFIEDAD,
    UNIFIED_BANNER,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN,
    REWARDVIDEOAD
}
