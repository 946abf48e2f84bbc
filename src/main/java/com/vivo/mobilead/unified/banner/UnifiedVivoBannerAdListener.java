package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Hears a banner ad: ready with its view, shown, clicked, closed, failed.
 */
public interface UnifiedVivoBannerAdListener {
    void onAdShow();

    void onAdClose();

    void onAdReady(View bannerView);

    void onAdClick();

    void onAdFailed(VivoAdError error);
}
