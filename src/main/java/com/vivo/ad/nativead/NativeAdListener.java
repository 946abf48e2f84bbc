package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * Hears a native ad request: loaded responses, no ad, shown, clicked, closed.
 */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> responseList);

    void onClick(NativeResponse response);

    void onNoAD(AdError error);

    void onAdShow(NativeResponse response);

    void onAdClose();
}
