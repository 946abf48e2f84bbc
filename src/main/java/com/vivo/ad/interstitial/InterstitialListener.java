package com.vivo.ad.interstitial;

/**
 * Told of an interstitial ad's events; the interstitial's view takes one but tells it nothing.
 */
public interface InterstitialListener {
}
