/*
 * Contract for one ad object: initialise it with a Context, load it by unit and placement with a
 * callback, show it, destroy it, and set its type, muting and config.
 */
package app.ads.callback;

import app.listener.TypedMarker;

import app.ads.model.AdLoadCallback;

import android.content.Context;

public interface AdController {
    void initWithContext(Context context);

    void loadAd(String adUnitId, String placementId, AdLoadCallback callback);

    void showAd();

    void destroyAd();

    void setAdConfig(TypedMarker config);

    void setAdType(int adType);

    int getAdStatus();

    String getAdValue(String outValue);

    void setMuted(boolean muted);
}
