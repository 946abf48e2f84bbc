/*
 * Interstitial ad contract: initialise, load by unit id, attach a listener, show, close and query
 * the state.
 */
package app.ads.callback;

import app.ads.model.InterstitialListener;

public interface InterstitialAdApi {
    void init();
    void loadInterstitial(String adUnitId);
    void setInterstitialListener(InterstitialListener listener);
    void showInterstitial();
    void closeInterstitial();
    int getInterstitialState();
}
