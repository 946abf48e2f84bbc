package com.DalmeVio.cTQfhQhbjl.ads;

/**
 * Where the native bridge shows an ad (the behaviour view of NativeAdManager.dispatchNativeAd).
 */
public class AdContainer {
}
